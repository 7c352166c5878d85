/*
 * Shows a paged list of brands loaded through `CommListController` and returns the tapped
 * `BrandInfo` to the caller as the "brandInfo" extra with `RESULT_OK`. A refresh happens on start,
 * on swipe and after a `RESULT_OK` result for request code 1; each refresh calls `getBrandList`.
 * The controller answers through `onNext` for the first page, `appendNext` for later pages, or
 * `onError`. Scrolling to the end asks the controller for the next page, and `loadEndByState` sets
 * the footer to normal or ended and stops the refresh spinner.
 */
package com.obtario.seller.lies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.NetUtils;
import com.app.view.AutoSwipeRefreshLayout;
import com.app.view.DividerGridItemDecoration;
import com.app.view.FooterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtario.adapter.LBrandSelectAdapter;
import com.obtario.constants.TypeState;
import com.obtario.api.ApiConfig;
import com.obtario.controller.CommListController;
import com.obtario.entity.BrandInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.seller.brand.BrandEditActivity;
import com.obtario.subscribers.OnSubCommListListener;
import com.obtario.subscribers.OnSubErrorListener;

import java.util.ArrayList;

public class LBrandSelectActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnSubCommListListener<BrandInfo>, LBrandSelectAdapter.OnMItemClickListener {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.rlayEmpty)
    RelativeLayout rlayEmpty;
    @BindView(R.id.txtNoDataText)
    TextView txtNoDataText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    AutoSwipeRefreshLayout refreshLayout;

    private LBrandSelectAdapter adapter;
    private CommListController<BrandInfo> controller;
    /**
     * Inflated without attaching to the parent, and handed to the adapter as its loading view only
     * after a non-empty first page arrives.
     */
    private FooterView footerView;

    public static void launcher(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LBrandSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a `RESULT_OK` answer to request code 1 reloads the list; other results leave it as
        // it is.
        if (resultCode == RESULT_OK && requestCode == 1)
            refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        txtTitle.setText("品牌选择/新增");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("新增");
        txtNoDataText.setText("暂无品牌信息");

        footerView = (FooterView) LayoutInflater.from(this).inflate(R.layout.app_loadmore_layout,
                (ViewGroup) recyclerView.getParent(), false);

        adapter = new LBrandSelectAdapter();
        adapter.setOnMItemClickListener(this);
        // The list is paged by `ApiConfig.PageSize`, matching the pages the controller returns.
        adapter.openLoadMore(ApiConfig.PageSize);
        adapter.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(1, 1, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        controller = new CommListController<>(this, mProDialog);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // When offline, no request is made, and the spinner is stopped here because no callback
        // will arrive to stop it.
        if (NetUtils.isNetworkAvailable(this)) {
            controller.getBrandList(TypeState.ProductState.UseIn);
        } else {
            showToast(R.string.netNotAvailable);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtRight:
                BrandEditActivity.launcher(this);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * The caller reads the selection under the "brandInfo" key; `putExtra` accepts the object only
     * as `Serializable` or `Parcelable`.
     */
    @Override
    public void onItemClick(BrandInfo info) {
        Intent intent = new Intent();
        intent.putExtra("brandInfo", info);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    //<editor-fold defaultstate="collapsed" desc="OnSubCommListListener">
    @Override
    public void onError(int code, String msg) {
        refreshLayout.setRefreshing(false);
        // Only EMPTY_ERROR shows the empty view; other errors leave the current list on screen.
        if (code == OnSubErrorListener.EMPTY_ERROR)
            rlayEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onNext(ArrayList<BrandInfo> list, boolean isMore) {
        // The first page replaces the list instead of adding to it. A null or empty page leaves
        // the list empty and shows the empty view.
        adapter.getData().clear();
        if (list == null || list.size() == 0)
            rlayEmpty.setVisibility(View.VISIBLE);
        else {
            rlayEmpty.setVisibility(View.GONE);
            adapter.addData(list);
            adapter.setLoadingView(footerView);
        }
        adapter.notifyDataSetChanged();
        loadEndByState(isMore);
    }

    @Override
    public void onNext(BrandInfo info, boolean isMore) {

    }

    /**
     * Later pages are added after the existing rows without clearing them.
     */
    @Override
    public void appendNext(ArrayList<BrandInfo> list, boolean isMore) {
        adapter.addData(list);
        loadEndByState(isMore);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="RequestLoadMoreListener">
    @Override
    public void onLoadMoreRequested() {
        // A next page is requested only when `controller.stop()` returns true;
        // `onEndReached(false)` asks for that page and the footer shows loading until `appendNext`
        // or `onError` answers.
        if (controller.stop()) {
            controller.onEndReached(false);
            footerView.showLoading();
        }
    }

    /**
     * When `isMore` is true the footer returns to normal so more pages can load; when false it
     * shows the end. Both paths stop the refresh spinner.
     */
    private void loadEndByState(boolean isMore) {
        if (isMore)
            footerView.showNormal();
        else {
            footerView.loadEnd();
        }
        refreshLayout.setRefreshing(false);
    }
    // </editor-fold>

}
