/*
 * Shows the commodities of one order detail as a plain list, one row each with image, name, spec
 * attributes, count and price. Holders filled through findViewById are kept in the view tag, so
 * reused rows skip the lookups. The row's tool bar is hidden on every bind, and no listeners are
 * set, so these rows carry no actions.
 */
package com.obtario.adapter;

import static android.view.View.GONE;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utils.ArithUtil;
import com.app.utils.GlideUtils;
import com.obtario.entity.OrderDetialInfo;
import com.obtario.seller.R;

public class OrderDetialAdapter extends BaseListAdapter<OrderDetialInfo.CommodityListBean> {

    public OrderDetialAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChildHolder cHV;
        if (view == null) {
            view = inflater.inflate(R.layout.item_product_common_item, parent, false);
            cHV = new ChildHolder();
            cHV.rlayItemView = view.findViewById(R.id.rlayItemView);
            cHV.layToolBar = view.findViewById(R.id.layToolBar);
            cHV.ivItemImg = (ImageView) view.findViewById(R.id.ivItemImg);
            cHV.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
            cHV.txtItemAttr = (TextView) view.findViewById(R.id.txtItemAttr);
            cHV.txtItemCount = (TextView) view.findViewById(R.id.txtItemCount);
            cHV.txtItemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
            view.setTag(cHV);
        } else {
            cHV = (ChildHolder) view.getTag();
        }
        // Hidden on each bind, reused rows included, because the row layout contains a tool bar
        // that this list does not use.
        cHV.layToolBar.setVisibility(GONE);
        OrderDetialInfo.CommodityListBean info=getItem(position);
        String attrA=info.getStandard_value_first_name();
        String attrB=info.getStandard_value_second_name();
        // Same rule as the order list: the line is empty when the first value is empty. Here each
        // pair uses an ASCII colon. Example: first name Size, value L, second value empty gives
        // "Size:L" followed by two spaces.
        String s=TextUtils.isEmpty(attrA)?"":info.getStandard_first_name()+":"+attrA+"  "+(TextUtils.isEmpty(attrB)?"":info.getStandard_second_name()+":"+attrB);
        cHV.txtItemName.setText(info.getCommodity_name());
        cHV.txtItemAttr.setText(s);
        cHV.txtItemCount.setText("x" + info.getStock_sell());
        cHV.txtItemPrice.setText("￥" +ArithUtil.getDecimal(info.getPrice()));
        GlideUtils.load(activity, cHV.ivItemImg, info.getImage_url());
        return view;
    }

    //***********************************************************************
    static class ChildHolder {
        View rlayItemView;
        View layToolBar;
        ImageView ivItemImg;
        TextView txtItemName;
        TextView txtItemAttr;
        TextView txtItemCount;
        TextView txtItemPrice;

    }

}
