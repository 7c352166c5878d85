/*
 * Shows a paged list of brands for the ProductState given in its arguments, with pull-to-refresh
 * and load-more. A CommListController fetches the list and calls back onNext for a fresh list or
 * appendNext for more, while a ProToolController runs cancel and delete actions and reports
 * through onOprateListener, which reloads the list on success. Item taps are kept in cacheInfo and
 * cType so the confirm dialog knows what to act on; edit and refused taps open other screens, and
 * an OK result for request code 1 reloads the list.
 */
package com.obtario.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.app.dialog.AlterDialog;
import com.app.dialog.BaseDialog;
import com.app.dialog.MProgressDialog;
import com.app.utils.NetUtils;
import com.app.utils.Utils;
import com.app.view.AutoSwipeRefreshLayout;
import com.app.view.DividerGridItemDecoration;
import com.app.view.FooterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtario.adapter.BrandsAdapter;
import com.obtario.api.ApiConfig;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState;
import com.obtario.constants.TypeState.ClickProType;
import com.obtario.constants.TypeState.ProductState;
import com.obtario.controller.CommListController;
import com.obtario.controller.ProToolController;
import com.obtario.entity.BrandInfo;
import com.obtario.seller.R;
import com.obtario.seller.brand.BrandEditActivity;
import com.obtario.seller.products.ProductRefusedActivity;
import com.obtario.subscribers.OnProSubListener;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.ArrayList;

/**
 * differ by type
 */

@SuppressLint({"NewApi", "ValidFragment"})
public class BrandTypeFrament extends BaseFragement implements SwipeRefreshLayout.OnRefreshListener,
        OnSubCommListListener<BrandInfo>, BaseQuickAdapter.RequestLoadMoreListener, BrandsAdapter.OnMItemClickListener {

    // Butter Knife fills these four views in onCreateView, and each must exist in the
    // app_recyclerview layout.
    @BindView(R.id.refreshLayout)
    AutoSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayEmpty)
    RelativeLayout rlayEmpty;
    @BindView(R.id.txtNoDataText)
    TextView txtNoDataText;

    private BrandsAdapter adapter;
    private CommListController<BrandInfo> controller;
    private ProToolController<ApiResponse> toolController;
    private MProgressDialog mPDialog;
    private FooterView footerView;
    // The brand and action last tapped, set together in onItemClick and read when the confirm
    // dialog is accepted.
    private BrandInfo cacheInfo;
    private TypeState.ClickProType cType;
    private AlterDialog delDialog;
    private ProductState pType;

    // Framework re-creation needs this public empty constructor; build instances with newInstance
    // so pType is in the arguments.
    public BrandTypeFrament(){ }

    public static BrandTypeFrament newInstance(ProductState pType) {
        BrandTypeFrament fragment = new BrandTypeFrament();
        Bundle args = new Bundle();
        args.putSerializable("pType", pType);
        fragment.setArguments(args);
        return fragment;
    }

    //refresh status after a launched screen returns OK
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1){
                onRefresh();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // Arguments must hold pType, as newInstance puts it there; it picks the list that
        // getBrandList fetches.
        pType = ( ProductState) getArguments().getSerializable("pType");
        mPDialog = new MProgressDialog(getActivity());
        delDialog = new AlterDialog(getContext());
        delDialog.setPositiveListener(new BaseDialog.PositiveListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                // Only Cancel and Delete open this dialog, and both act on the cached brand id.
                switch (cType){

                    case Cancel:
                    case Delete:
                        toolController.opreateByType(cType, cacheInfo.getId(), null);
                        break;
                }
            }
        });

        // The parent is passed only for layout params; the footer is attached later through
        // setLoadingView, once a non-empty list arrives.
        footerView = (FooterView) inflater.inflate(R.layout.app_loadmore_layout, (ViewGroup) recyclerView.getParent(), false);
        Utils.setHasOrientionDrawable(R.mipmap.dingdan, txtNoDataText, Utils.Orientation.TOP);
        txtNoDataText.setText("暂无品牌信息");
        adapter = new BrandsAdapter(getActivity(), pType);
        adapter.setOnMItemClickListener(this);
        adapter.openLoadMore(ApiConfig.PageSize);
        adapter.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        int margin = (int)getResources().getDimension(R.dimen.margin);
        LinearLayoutManager layManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layManager);
        recyclerView.setPadding(0, margin, 0, 0);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(1, margin,false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // controller is created before autoRefresh, which this fragment relies on here and after
        // cancel or delete to reload through onRefresh; toolController is only needed once a
        // dialog is confirmed.
        controller = new CommListController<>(this, mPDialog);
        refreshLayout.autoRefresh();
        toolController = new ProToolController<ApiResponse>(onOprateListener, mPDialog);
        return view;
    }

    // A field initialiser, so it is already non-null when onCreateView builds toolController from
    // it; it handles the results of cancel and delete requests.
    private OnProSubListener<ApiResponse> onOprateListener = new OnProSubListener<ApiResponse>() {
        @Override
        public void onOpreate(ClickProType cType, boolean isSuccess, String msg) {
            // On failure only the message is shown; on success the list reloads so the cancelled
            // or deleted brand's new state appears.
            if (!isSuccess){
                showToast(msg);
            } else {
                switch (cType) {
                    case Cancel:
                        refreshLayout.autoRefresh();
                        showToast("取消审核成功");
                        break;
                    case Delete:
                        showToast("删除成功");
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        }

        @Override
        public void onNext(ApiResponse info, boolean isMore) {
            
        }

        @Override
        public void onError(int code, String msg) {
            showToast(msg);
            // Stops the spinner that may still be showing from a refresh.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public String getToken() {
            return token;
        }
    };

    @Override
    public void onRefresh() {
        // Without a network no request is made, so the spinner is stopped here.
        if (NetUtils.isNetworkAvailable(getActivity())) {
            controller.getBrandList(pType);
        } else {
            showToast(R.string.netNotAvailable);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BrandInfo info, ClickProType clickType, int position) {
        cacheInfo = info;
        cType = clickType;
        switch (clickType){
            case Cancel:
                delDialog.setDialogMsg("确定取消审核吗?");
                delDialog.show();
                break;
            case Delete:
                delDialog.setDialogMsg("确定删除该品牌吗?");
                delDialog.show();
                break;
            case Edit:
                // The third argument is true for every state except UseIn.
                BrandEditActivity.launcher(this, info.getId(), pType != ProductState.UseIn);
                break;
            case Refused:
                ProductRefusedActivity.launcher(this, info.getRemark());
                break;
        }
    }

    @Override
    public void onNext(BrandInfo info, boolean isMore) {

    }

    @Override
    public void onNext(ArrayList<BrandInfo> list, boolean isMore) {
        // A fresh list replaces the old data; an empty or null list shows the empty placeholder
        // and attaches no loading footer.
        adapter.getData().clear();
        if (list == null || list.size() == 0){
            rlayEmpty.setVisibility(View.VISIBLE);
        } else {
            rlayEmpty.setVisibility(View.GONE);
            adapter.addData(list);
            adapter.setLoadingView(footerView);
        }
        adapter.notifyDataSetChanged();
        loadEndByState(isMore);
    }

    @Override
    public void appendNext(ArrayList<BrandInfo> list, boolean isMore) {
        // New items are appended after the current ones without clearing.
        adapter.addData(list);
        loadEndByState(isMore);
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
        // Passing true puts the footer back to normal rather than the end state after a failed
        // load.
        loadEndByState(true);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onLoadMoreRequested() {
        // Only when controller.stop() returns true does it request more with onEndReached(false)
        // and show the loading footer; otherwise the request is ignored.
        if (controller.stop()){
            controller.onEndReached(false);
            footerView.showLoading();
        }
    }

    // Sets the footer to normal when more pages remain and to its end state otherwise, and always
    // stops the refresh spinner.
    private void loadEndByState(boolean isMore){
        if (isMore){
            footerView.showNormal();
        } else {
            footerView.loadEnd();
        }
        refreshLayout.setRefreshing(false);
    }
}
