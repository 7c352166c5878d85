/*
 * Lists orders as expandable groups: each group row shows an order number and a status name, and
 * each child row shows one commodity of that order. The last child of a group also shows the order
 * total, the return state and a tool bar whose buttons depend on the order status and on the
 * return record. The row and every button get a listener that passes the order, the commodity, a
 * click type and the group position to one outer callback. Holders stored in the view tag let
 * recycled views be reused.
 */
package com.obtario.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.ArithUtil;
import com.app.utils.GlideUtils;
import com.obtario.constants.TypeState;
import com.obtario.entity.OReturnInfo;
import com.obtario.entity.OrderInfo;
import com.obtario.seller.R;

/**
 * 订单状态适配器
 */

public class OrderCommonAdapter extends ExpBaseListAdapter<OrderInfo> {

    public OrderCommonAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder gVH;
        if(view==null){
            view=mInflater.inflate(R.layout.item_order_common_nav, parent, false);
            gVH=new GroupHolder(view);
            gVH.txtNavTitle=(TextView) view.findViewById(R.id.txtNavTitle);
            gVH.txtNavRight=(TextView)view.findViewById(R.id.txtNavRight);

            view.setTag(gVH);
        }else {
            gVH= (GroupHolder) view.getTag();
        }
        OrderInfo pInfo=getGroup(groupPosition);
        gVH.txtNavTitle.setText("订单号:"+pInfo.getId());
        gVH.txtNavRight.setText(pInfo.getStatus_name());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildHolder cHV;
        if(view==null){
            view=mInflater.inflate(R.layout.item_order_common_item, parent, false);
            cHV=new ChildHolder(view);
            view.setTag(cHV);
        }else {
            cHV= (ChildHolder) view.getTag();
        }
        OrderInfo pInfo=getGroup(groupPosition);
        OrderInfo.CommodityListBean cInfo=getChild(groupPosition, childPosition);

        // Hiding every button first matters because views are recycled: a button shown for an
        // earlier order would otherwise stay visible whenever the switch below does not touch it.
        hideAllBtn(cHV);
        //退货:是否显示
        OReturnInfo rInfo=pInfo.getReturn_info();
        // A return counts as present only when its record exists and its status name is non-empty.
        // That one flag drives the detail button, the return row, the state text and the review
        // buttons.
        boolean isShow=rInfo!=null&&!TextUtils.isEmpty(rInfo.getStatus_name());
        cHV.btnDetial.setVisibility(isShow?VISIBLE:GONE);
        // The total bar, the return row and the tool bar appear once per order, on its last
        // commodity row. Example: for an order with three commodities they show only on child 2.
        cHV.rlayItemBar.setVisibility(isLastChild?VISIBLE:GONE);
        cHV.rlayReturn.setVisibility(isLastChild&&isShow?VISIBLE:GONE);
        cHV.layToolBar.setVisibility(isLastChild?VISIBLE:GONE);

        cHV.txtState.setText(isShow?rInfo.getStatus_name():"");

        int oType=pInfo.getStatus_id();
        if (isShow) {
            final int rState = rInfo.getStatus_id();//退货状态
            final int rCheck = rInfo.getCheck_id();//审核状态

            // Check id 0 shows the apply button. Check id 1 together with a return status other
            // than 7 shows the complete-return button. Example: check 1 with status 7 shows
            // neither.
            cHV.btnApply.setVisibility(rCheck == 0 ? VISIBLE : GONE);//审核是否确认
            cHV.btnCompleteReturn.setVisibility(rCheck == 1 && rState != 7 ? VISIBLE : GONE);//审核是否确认
        } else {
            cHV.btnApply.setVisibility(GONE);
            cHV.btnCompleteReturn.setVisibility(GONE);//审核是否确认
        }


        String attrA,attrB;
        // The order status adds further buttons. A status outside -1 to 4 adds none, leaving only
        // what the return checks set. Statuses -1 and 0 turn the detail button on even when there
        // is no return.
        switch (oType) {
            case -1://取消
                cHV.btnDetial.setVisibility(VISIBLE);
                break;
            case 0://未付款
                cHV.btnDetial.setVisibility(VISIBLE);
                break;
            case 1://待发货
                // For a status 1 order under return, the deliver button shows only when the check
                // id is 2; without a return it is always shown.
                if (isShow) {//判断是否退款中
                    if (rInfo.getCheck_id() == 2) {
                        cHV.btnDeliver.setVisibility(VISIBLE);
                    } else {
                        cHV.btnDeliver.setVisibility(GONE);
                    }
                } else {
                    cHV.btnDeliver.setVisibility(VISIBLE);
                }
                break;
            case 2://待收货
                cHV.btnLogistics.setVisibility(VISIBLE);
                break;
            case 3://确认收货
                cHV.btnLogistics.setVisibility(VISIBLE);
                break;
            case 4://确认发货
                cHV.btnDetial.setVisibility(VISIBLE);
                // Status 4 adds the deliver button only for a return whose check id is 2;
                // otherwise it stays hidden from hideAllBtn.
                if (isShow) {//判断是否退款中
                    if (rInfo.getCheck_id() == 2) {
                        cHV.btnDeliver.setVisibility(VISIBLE);
                    }
                }
                break;
        }

        GlideUtils.load(activity, cHV.ivItemImg, cInfo.getImage_url());
        cHV.txtItemName.setText(cInfo.getCommodity_name());
        cHV.txtItemPrice.setText("￥" + ArithUtil.getDecimal(cInfo.getPrice()));
        cHV.txtItemCount.setText("x" + cInfo.getStock_sell());
        attrA=cInfo.getStandard_value_first_name();
        attrB=cInfo.getStandard_value_second_name();
        // The attribute line stays empty whenever the first value is empty, even if a second one
        // exists. Otherwise it reads name, full-width colon, value, two spaces, then the second
        // pair if there is one. Example: first name Color, value Red, second value empty gives
        // "Color：Red" followed by two spaces.
        cHV.txtItemAttr.setText(TextUtils.isEmpty(attrA)?"":cInfo.getStandard_first_name()+"："+attrA +"  "+(TextUtils.isEmpty(attrB)?"":(cInfo.getStandard_second_name()+"："+attrB)));

        cHV.txtTotalAccount.setText("￥" + ArithUtil.getDecimal(pInfo.getPrice_pay()));


        // New listeners are set on every bind, so a recycled row reports the order and commodity
        // it shows now rather than the ones it showed before.
        cHV.rlayItemView.setOnClickListener(new MOnClickListener(pInfo, cInfo, TypeState.OrderClickType.Detial, groupPosition));
        cHV.btnDetial.setOnClickListener(new MOnClickListener(pInfo, cInfo, TypeState.OrderClickType.Detial,groupPosition));
        cHV.btnCancelOrder.setOnClickListener(new MOnClickListener(pInfo, cInfo, TypeState.OrderClickType.Cancel,groupPosition));
        cHV.btnDeliver.setOnClickListener(new MOnClickListener(pInfo, cInfo, TypeState.OrderClickType.Deliver,groupPosition));
        cHV.btnLogistics.setOnClickListener(new MOnClickListener(pInfo, cInfo, TypeState.OrderClickType.Logistics,groupPosition));
        cHV.btnApply.setOnClickListener(new MOnClickListener(pInfo, cInfo, TypeState.OrderClickType.DealApply,groupPosition));
        cHV.btnCompleteReturn.setOnClickListener(new MOnClickListener(pInfo, cInfo, TypeState.OrderClickType.CompleteReturn,groupPosition));

        return view;
    }

    /**
     * Resets the six action buttons. Detail, apply and complete-return are set again right after
     * this call; the others change only in the status switch.
     */
    private void hideAllBtn(ChildHolder cHV) {
        cHV.btnApply.setVisibility(GONE);
        cHV.btnCompleteReturn.setVisibility(GONE);
        cHV.btnDeliver.setVisibility(GONE);
        cHV.btnDetial.setVisibility(GONE);
        cHV.btnCancelOrder.setVisibility(GONE);
        cHV.btnLogistics.setVisibility(GONE);
    }

    @Override
    public OrderInfo.CommodityListBean getChild(int groupPosition, int childPosition) {
        OrderInfo pInfo=getGroup(groupPosition);
        return pInfo.getCommodity_list().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        OrderInfo pInfo=getGroup(groupPosition);
        return pInfo==null?0:pInfo.getCommodity_list().size();
    }


    /* 定义按钮点击回调接口 */
    public interface OnMItemClickListener {
        void onItemClick(OrderInfo info, OrderInfo.CommodityListBean itemInfo, TypeState.OrderClickType OrderClickType, int position);
    }

    private OnMItemClickListener onMItemClickListener;

    public void setOnMItemClickListener(OnMItemClickListener l) {
        this.onMItemClickListener = l;
    }

    /**
     * Captures the order, commodity, click type and group position at bind time and forwards them
     * on click; nothing happens when no outer callback is set.
     */
    private class MOnClickListener implements View.OnClickListener {

        private final OrderInfo _mInfo;
        private final OrderInfo.CommodityListBean _mtemInfo;
        private final TypeState.OrderClickType _OrderClickType;
        private final int _position;

        public MOnClickListener(OrderInfo info, OrderInfo.CommodityListBean itemInfo, TypeState.OrderClickType OrderClickType, int position) {
            _mInfo = info;
            _mtemInfo = itemInfo;
            _OrderClickType = OrderClickType;
            this._position = position;
        }

        @Override
        public void onClick(View v) {

            if (onMItemClickListener != null) {
                onMItemClickListener.onItemClick(_mInfo, _mtemInfo, _OrderClickType, _position);
            }
        }
    }


    //***********************************************************************
    static class ChildHolder {
        @BindView(R.id.rlayItemView)
        RelativeLayout rlayItemView;
        @BindView(R.id.ivItemImg)
        ImageView ivItemImg;
        @BindView(R.id.txtItemName)
        TextView txtItemName;
        @BindView(R.id.txtItemAttr)
        TextView txtItemAttr;
        @BindView(R.id.txtItemCount)
        TextView txtItemCount;
        @BindView(R.id.txtItemPrice)
        TextView txtItemPrice;
        @BindView(R.id.rlayItemBar)
        RelativeLayout rlayItemBar;
        @BindView(R.id.txtTotalAccount)
        TextView txtTotalAccount;
        @BindView(R.id.rlayReturn)
        RelativeLayout rlayReturn;
        @BindView(R.id.txtState)
        TextView txtState;
        @BindView(R.id.layToolBar)
        LinearLayout layToolBar;
        @BindView(R.id.btnDetial)
        Button btnDetial;
        @BindView(R.id.btnApply)
        Button btnApply;
        @BindView(R.id.btnCancelOrder)
        Button btnCancelOrder;
        @BindView(R.id.btnLogistics)
        Button btnLogistics;
        @BindView(R.id.btnCompleteReturn)
        Button btnCompleteReturn;
        @BindView(R.id.btnDeliver)
        Button btnDeliver;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //***********************************************************************
    static class GroupHolder {
        @BindView(R.id.txtNavTitle)
        TextView txtNavTitle;
        @BindView(R.id.txtNavRight)
        TextView txtNavRight;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
