/*
 * Lists business scope choices as tappable titles and forwards each tap to one outer listener,
 * with the item and its adapter position. setSelectId redraws the list. While a row whose id
 * equals selectId is being bound, the listener is called with position 0, so the listener has to
 * be set before the list is drawn.
 */
package com.obtario.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.ApplyBussinesScope;
import com.obtario.seller.R;

/**
 * 所属行业 & 经营产品
 */
public class PopSaSelectAdapter extends BaseQuickAdapter<ApplyBussinesScope> {

    private OnMItemClickListener onMItemClickListener;
    /**
     * -1 means no preset choice; it is compared with each item id parsed as an int.
     */
    private int selectId=-1;

    public  void setSelectId(int selectId){
        this.selectId=selectId;
        notifyDataSetChanged();
    }

    public PopSaSelectAdapter() {
        super(R.layout.item_step1_pop_business_scope, null);
    }
    @Override
    protected void convert(BaseViewHolder vHolder,  final ApplyBussinesScope info) {
        vHolder.setText(R.id.txtItemName, info.getTitle());
        // The id string has to hold an int, since parseInt throws during binding otherwise.
        int id=Integer.parseInt(info.getId());
        if(id==selectId){
            onMItemClickListener.onItemClick(info, 0);
        }
        // The position is read at bind time, so it reflects the row's place when it was last
        // bound.
        vHolder.getView(R.id.txtItemName).setOnClickListener(new MOnClickListener(info, vHolder.getAdapterPosition()));
    }


    /* 定义按钮点击回调接口 */
    public interface OnMItemClickListener {
        void onItemClick(ApplyBussinesScope info, int position);
    }

    /**
     * 把条目点击转交给外部回调
     */
    private class MOnClickListener implements View.OnClickListener {

        private final ApplyBussinesScope _mInfo;
        private final int _position;

        public MOnClickListener( ApplyBussinesScope info, int position) {
            _mInfo = info;
            _position = position;
        }

        @Override
        public void onClick(View v) {
            if (onMItemClickListener != null) {
                onMItemClickListener.onItemClick(_mInfo, _position);
            }
        }
    }

    public void setOnMItemClickListener(OnMItemClickListener l) {
        this.onMItemClickListener = l;
    }

}
