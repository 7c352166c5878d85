/*
 * Shows a list of categories loaded through `CommListController.getCategoryList` and returns the
 * tapped `CategoryInfo` to the caller as the "categoryInfo" extra with `RESULT_OK`. A refresh
 * happens on start and on swipe. The controller answers through `onNext` for the first page,
 * `appendNext` for later pages, or `onError`. Scrolling to the end asks the controller for more,
 * and `loadEndByState` sets the footer to normal or ended and stops the spinner.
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
import com.obtario.adapter.LCategoryAdapter;
import com.obtario.controller.CommListController;
import com.obtario.entity.CategoryInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.seller.brand.BrandEditActivity;
import com.obtario.subscribers.OnSubCommListListener;
import com.obtario.subscribers.OnSubErrorListener;

import java.util.ArrayList;

public class LCategoryActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , OnSubCommListListener<CategoryInfo>, LCategoryAdapter.OnMItemClickListener {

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

    private LCategoryAdapter adapter;
    private CommListController<CategoryInfo> controller;
    /**
     * Inflated without attaching to the parent, and given to the adapter as its loading view only
     * after a non-empty first page.
     */
    private FooterView footerView;

    public static void launcher(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LCategoryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        txtTitle.setText("类目");
        // The add button is hidden on this screen, so the `txtRight` branch in `onClick` is not
        // reached by a tap here.
        txtRight.setVisibility(View.GONE);
        txtRight.setText("新增");
        txtNoDataText.setText("暂无品牌信息");

        footerView = (FooterView) LayoutInflater.from(this).inflate(R.layout.app_loadmore_layout,
                (ViewGroup) recyclerView.getParent(), false);

        adapter = new LCategoryAdapter(this);
        adapter.setOnMItemClickListener(this);
        // Unlike the brand list, load-more is opened with `Integer.MAX_VALUE` instead of
        // `ApiConfig.PageSize`.
        adapter.openLoadMore(Integer.MAX_VALUE);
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
        // When offline, no request is made and the spinner is stopped here, since no callback will
        // arrive to stop it.
        if (NetUtils.isNetworkAvailable(this)) {
            controller.getCategoryList();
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
     * The caller reads the selection under the "categoryInfo" key; `putExtra` accepts the object
     * only as `Serializable` or `Parcelable`.
     */
    @Override
    public void onItemClick(CategoryInfo info) {
        Intent intent = new Intent();
        intent.putExtra("categoryInfo", info);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    //<editor-fold defaultstate="collapsed" desc="OnSubCommListListener">
    @Override
    public void onError(int code, String msg) {
        refreshLayout.setRefreshing(false);
        // Only EMPTY_ERROR shows the empty view; other errors keep the current list.
        if (code == OnSubErrorListener.EMPTY_ERROR)
            rlayEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onNext(ArrayList<CategoryInfo> list, boolean isMore) {
        // The first page replaces the current rows. A null or empty page leaves the list empty and
        // shows the empty view.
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
    public void onNext(CategoryInfo info, boolean isMore) {

    }

    /**
     * Later pages are added after the current rows without clearing them.
     */
    @Override
    public void appendNext(ArrayList<CategoryInfo> list, boolean isMore) {
        adapter.addData(list);
        loadEndByState(isMore);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="RequestLoadMoreListener">
    @Override
    public void onLoadMoreRequested() {
        // A next page is requested only when `controller.stop()` returns true; the footer shows
        // loading until `appendNext` or `onError` answers.
        if (controller.stop()) {
            controller.onEndReached(false);
            footerView.showLoading();
        }
    }

    /**
     * When `isMore` is true the footer returns to normal so more can load; when false it shows the
     * end. Either way the refresh spinner stops.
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
