/*
 * Lists WBCompany entries fetched through an OrderListController and hands the entry the user taps
 * back to the calling screen as an activity result. onCreate binds the views, registers this
 * activity as the adapter's item listener and the refresh listener, creates the controller with
 * this activity, and ends with autoRefresh. onRefresh requests the list only when the network is
 * up. The callbacks onNext, appendNext and onError each stop the refresh indicator.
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
import com.obtario.adapter.WBCompanyAdapter;
import com.obtario.controller.OrderListController;
import com.obtario.entity.WBCompany;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.ArrayList;

public class WBCompanyActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
, OnSubCommListListener<WBCompany>, WBCompanyAdapter.OnMItemClickListener
{

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.rlayEmpty)
    RelativeLayout rlayEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    AutoSwipeRefreshLayout refreshLayout;

    private WBCompanyAdapter adapter;

    private OrderListController<WBCompany> controller;

    /**
     * Both launchers start the screen for a result. After a tap, the caller receives RESULT_OK
     * under reqestCode, with the chosen WBCompany in the "wbCompany" extra.
     */
    public static final void launcher(Fragment fragment,int reqestCode){
        Intent intent=new Intent(fragment.getActivity(),WBCompanyActivity.class);
        fragment.startActivityForResult(intent,reqestCode);
    }

    public static final void launcher(Activity activity,int reqestCode){
        Intent intent=new Intent(activity,WBCompanyActivity.class);
        activity.startActivityForResult(intent,reqestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        txtTitle.setText("物流公司");
        adapter=new WBCompanyAdapter();
        adapter.setOnMItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(1, 2, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The controller receives this activity as its listener, along with the mProDialog
        // inherited from BaseActivity.
        controller = new OrderListController<>(this, mProDialog);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        if(NetUtils.isNetworkAvailable(this)){
            controller.getWBCompanyList();
        }else{
            // With no network no request is made, so the indicator has to be stopped here; nothing
            // else would clear it.
            showToast(R.string.netNotAvailable);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(WBCompany info, int position) {
        Intent intent=new Intent();
        // putExtra needs WBCompany to be Parcelable or Serializable. The result is set before
        // onBackPressed so that the finishing activity delivers it.
        intent.putExtra("wbCompany",info);
        setResult(RESULT_OK,intent);
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only ivBack is handled; clicks from any other view do nothing.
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

    @Override
    public void appendNext(ArrayList<WBCompany> list, boolean isMore) {

        // Only stops the refresh indicator; the list passed in is not added to the adapter.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(int code, String msg) {
        // An error stops the indicator but leaves the current rows and the empty view unchanged.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onNext(WBCompany info, boolean isMore) {

    }

    @Override
    public void onNext(ArrayList<WBCompany> list, boolean isMore) {
        // Old rows are cleared first so each result replaces the previous one. A null or empty
        // list then shows rlayEmpty with no rows, while a list of three hides it and adds three
        // rows before notifyDataSetChanged redraws.
        adapter.getData().clear();
        if(list==null || list.size()==0){
            rlayEmpty.setVisibility(View.VISIBLE);
        }else {
            rlayEmpty.setVisibility(View.GONE);
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }
}
