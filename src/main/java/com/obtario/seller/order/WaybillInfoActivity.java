/*
 * Shows the shipment tracking entries for one order, whose id comes in the "orderId" intent extra.
 * onCreate binds the views, sets a fixed title and empty-state text, reads the id, wires the
 * adapter and refresh listener, creates an OrderToolController with this activity, and ends with
 * autoRefresh. When online, onRefresh asks the controller for the waybill detail of orderId. The
 * result arrives in onNext as one WayBillInfo whose getData list fills the adapter, and failures
 * arrive in onError.
 */
package com.obtario.seller.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.NetUtils;
import com.app.view.AutoSwipeRefreshLayout;
import com.app.view.DividerGridItemDecoration;
import com.obtario.adapter.WayBillAdapter;
import com.obtario.constants.TypeState;
import com.obtario.controller.OrderToolController;
import com.obtario.entity.WayBillInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnOrderSubListener;
import com.obtario.subscribers.OnSubErrorListener;

public class WaybillInfoActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener
        ,OnOrderSubListener<WayBillInfo>
{

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.rlayEmpty)
    RelativeLayout rlayEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    AutoSwipeRefreshLayout refreshLayout;
    @BindView(R.id.txtNoDataText)
    TextView txtNoDataText;

    private WayBillAdapter adapter;
    private OrderToolController<WayBillInfo> controller;
    private String orderId;

    /**
     * Both launchers start the screen without expecting a result; orderId travels in the "orderId"
     * extra.
     */
    public static final void launcher(Fragment fragment,String orderId){
        Intent intent=new Intent(fragment.getActivity(),WaybillInfoActivity.class);
        intent.putExtra("orderId",orderId);
        fragment.startActivity(intent);
    }

    public static final void launcher(Activity activity,String orderId){
        Intent intent=new Intent(activity,WaybillInfoActivity.class);
        intent.putExtra("orderId",orderId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        txtTitle.setText("物流信息");
        txtNoDataText.setText("暂无物流信息");
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // the controller on every refresh.
        orderId=getIntent().getStringExtra("orderId");
        adapter=new WayBillAdapter();
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(1, 2, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        controller = new OrderToolController<>(this, mProDialog);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        if(NetUtils.isNetworkAvailable(this)){
           controller.getWayBillDetial(orderId);
        }else{
            // Offline, no request is made, so the indicator is stopped here.
            showToast(R.string.netNotAvailable);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * This screen does not use operation results.
     */
    @Override
    public void onOpreate(TypeState.OrderClickType info, boolean isSuccess, String msg) {

    }

    @Override
    public void onError(int code, String msg) {
        // The indicator stops for every error code.
        refreshLayout.setRefreshing(false);
        // Only EMPTY_ERROR shows the empty view; any other error leaves the current content as it is.
        if(code==OnSubErrorListener.EMPTY_ERROR){
            rlayEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNext(WayBillInfo info, boolean isMore) {

        // info is dereferenced without a check, so it must be non-null. Its rows replace the
        // previous ones: a null or empty getData list shows rlayEmpty with no rows, while two
        // entries hide it and show two rows.
        adapter.getData().clear();
        if(info.getData()==null || info.getData().size()==0){
            rlayEmpty.setVisibility(View.VISIBLE);
        }else {
            rlayEmpty.setVisibility(View.GONE);
            adapter.addData(info.getData());
        }

        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }
}
