/*
 * Shows an expandable list of orders of the type given in its arguments, with pull-to-refresh and
 * load-more. An OrderListController fetches orders and calls back onNext or appendNext, while an
 * OrderToolController runs order cancel and return completion and reports through
 * onOprateListener. Item taps are cached in cacheInfo and cType for the confirm dialog; other taps
 * open detail, delivery, logistics or return screens, and an OK result with request code 1 reloads
 * the list.
 */
package com.obtario.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.AlterDialog;
import com.app.dialog.BaseDialog;
import com.app.dialog.MProgressDialog;
import com.app.utils.NetUtils;
import com.app.utils.Utils;
import com.app.view.AutoSwipeRefreshLayout;
import com.app.view.ExpListView;
import com.obtario.adapter.OrderCommonAdapter;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState.OrderClickType;
import com.obtario.controller.OrderListController;
import com.obtario.controller.OrderToolController;
import com.obtario.entity.OrderInfo;
import com.obtario.seller.R;
import com.obtario.seller.order.OrderDeliverActivity;
import com.obtario.seller.order.OrderDeliverOffLineActivity;
import com.obtario.seller.order.OrderDetialActivity;
import com.obtario.seller.order.OrderReturnActivity;
import com.obtario.seller.order.WaybillInfoActivity;
import com.obtario.subscribers.OnOrderSubListener;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.ArrayList;

public class OrderAllFrament extends BaseFragement implements SwipeRefreshLayout.OnRefreshListener,
        OrderCommonAdapter.OnMItemClickListener, ExpListView.OnEndMoreListener, OnSubCommListListener<OrderInfo> {
    /**
     * Filled by Butter Knife in onCreateView from the app_exp_listview layout.
     */
    @BindView(R.id.expListView)
    ExpListView expListView;
    @BindView(R.id.refreshLayout)
    AutoSwipeRefreshLayout refreshLayout;
    @BindView(R.id.rlayEmpty)
    RelativeLayout rlayEmpty;
    @BindView(R.id.txtNoDataText)
    TextView txtNoDataText;
    private OrderCommonAdapter adapter;
    private OrderListController<OrderInfo> controller;
    private OrderToolController<ApiResponse> toolController;
    private MProgressDialog mPDialog;
    private AlterDialog alterDialog;
    private OrderInfo cacheInfo;
    /**
     * orderType comes from the arguments; orderId is the id of the order last tapped.
     */
    private String orderId, orderType;
    private OrderClickType cType;

    /**
     * Public empty constructor for framework re-creation; use newInstance so orderType is set.
     */
    public OrderAllFrament(){}

    public static OrderAllFrament newInstance(String orderType) {
        OrderAllFrament fragment = new OrderAllFrament();
        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    //info refresh status
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any other request code, and any non-OK result, leaves the list as it is.
            if (requestCode == 1) {
                onRefresh();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_exp_listview, container, false);
        ButterKnife.bind(this, view);
        // Null if the fragment was built without newInstance; onRefresh then sends null as the
        // type.
        orderType = getArguments().getString("orderType");
        Utils.setHasOrientionDrawable(R.mipmap.dingdan, txtNoDataText, Utils.Orientation.TOP);
        txtNoDataText.setText("暂无此类订单");
        adapter = new OrderCommonAdapter(getActivity());
        adapter.setOnMItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        expListView.setAdapter(adapter);
        expListView.setOnEndMoreListener(this);
        mPDialog = new MProgressDialog(getActivity());
        alterDialog = new AlterDialog(getContext());
        alterDialog.setPositiveListener(new BaseDialog.PositiveListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                // Cancel acts on the order id and CompleteReturn on the id of its return record,
                // so getReturn_info must be non-null in that case.
                switch (cType) {
                    case Cancel:
                        toolController.opreateByType(cType, cacheInfo.getId());
                        break;
                    case CompleteReturn:
                        toolController.opreateByType(cType, cacheInfo.getReturn_info().getId());
                        break;
                }
            }
        });
        // Both controllers exist before autoRefresh, which the list relies on to load through
        // onRefresh.
        toolController = new OrderToolController<ApiResponse>(onOprateListener, mPDialog);
        controller = new OrderListController<>(this, mPDialog);
        refreshLayout.autoRefresh();
        return view;
    }

    /**
     * A field initialiser, so it exists before onCreateView passes it to toolController.
     */
    private OnOrderSubListener<ApiResponse> onOprateListener = new OnOrderSubListener<ApiResponse>() {

        @Override
        public void onOpreate(OrderClickType cType, boolean isSuccess, String msg) {
            if (!isSuccess) {
                showToast(msg);
            } else {
                // Any successful action reloads the list; only Cancel also shows a toast.
                switch (cType) {
                    case Cancel:
                        showToast("取消订单成功");
                        break;
                }
                refreshLayout.autoRefresh();
            }

        }

        @Override
        public void onNext(ApiResponse info, boolean isMore) {

        }

        @Override
        public void onError(int code, String msg) {
            showToast(msg);
            refreshLayout.setRefreshing(false);
        }

        @Override
        public String getToken() {
            return token;
        }
    };

    @Override
    public void onItemClick(OrderInfo info, OrderInfo.CommodityListBean cInfo, OrderClickType clickType, int position) {
        cacheInfo = info;
        cType = clickType;
        // cacheInfo, cType and orderId are stored before branching so the dialog's positive
        // listener can act on this order later.
        orderId = info.getId();
        switch (clickType) {
            case Cancel:
                alterDialog.setDialogMsg("确认取消订单吗？");
                alterDialog.show();
                break;
            case CompleteReturn:
                alterDialog.setDialogMsg("确认完成退货吗？");
                alterDialog.show();
                break;
            case Detial:
                OrderDetialActivity.launcher(this, orderId, 1);
                break;
            case Deliver:    // 确定发货
                if (TextUtils.equals("4", info.getDelivery_type())) {  //4线下配送
                    OrderDeliverOffLineActivity.launcher(this, orderId, 1);
                } else {
                    // TextUtils.equals returns false for null, so a missing delivery type leads to
                    // the regular delivery screen.
                    OrderDeliverActivity.launcher(this, orderId, 1);
                }
                break;
            case Logistics:   // 物流信息
                WaybillInfoActivity.launcher(this, orderId);
                break;

            case DealApply:   // 处理申请
                OrderReturnActivity.launcher(this, info.getReturn_info(), 1);
                break;

        }
    }

    @Override
    public void onRefresh() {
        if (NetUtils.isNetworkAvailable(getActivity())) {
            // Order type "4" is fetched differently: "4" sends ("", 1) as the last two arguments,
            // while for example "2" sends ("2", "").
            boolean isReturn = TextUtils.equals(orderType, "4");
            controller.excute(false, token, 
                    isReturn ? "" : orderType,
                    isReturn ? 1 : "");
        } else {
            showToast(R.string.netNotAvailable);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNext(ArrayList<OrderInfo> list, boolean isMore) {
        // list must be non-null here, as its size is read; setList replaces the whole list.
        adapter.setList(list);
        if (list.size() <= 0){
            rlayEmpty.setVisibility(View.VISIBLE);
        } else {
            rlayEmpty.setVisibility(View.GONE);
        }
        expListView.stopLoadMore(isMore);
        // The load-more footer is hidden, and all groups are expanded so each order's items show
        // without a tap.
        expListView.showLoadMore(false);
        refreshLayout.setRefreshing(false);
        expListView.expandAll(adapter.getGroupCount(), false);
    }

    @Override
    public void appendNext(ArrayList<OrderInfo> list, boolean isMore) {
        adapter.appendList(list);
        expListView.stopLoadMore(isMore);
        // Expanding again over the new group count includes the appended orders.
        expListView.expandAll(adapter.getGroupCount(), false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onNext(OrderInfo info, boolean isMore) {

    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
        refreshLayout.setRefreshing(false);
        // stopLoadMore(true) is called as if more data remained, unlike a final page.
        expListView.stopLoadMore(true);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onEndReached() {
        // Only when controller.stop() returns true is the next load started with
        // onEndReached(false) and the load-more footer shown.
        if (controller.stop()) {
            controller.onEndReached(false);
            expListView.showLoadMore(true);
        }
    }

}
