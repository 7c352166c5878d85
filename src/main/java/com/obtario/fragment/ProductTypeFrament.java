/*
 * Shows one category of seller products, chosen by a ProductState and a lieshang flag given to
 * newInstance, as a paged list with pull-to-refresh, an empty panel and a load-more footer. Loads
 * go through CommListController, which was handed this fragment at construction and reports back
 * through its onNext, appendNext and onError callbacks. A tap on an item either opens a detail,
 * modify or refused screen, or, for SellIn, SellOut and Cancel, stores the item and click type and
 * asks for confirmation before ProToolController runs the operation. A successful operation
 * reaches onOprateListener, which reloads the list.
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
import com.obtario.adapter.ProductsAdapter;
import com.obtario.api.ApiConfig;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState;
import com.obtario.controller.CommListController;
import com.obtario.controller.ProToolController;
import com.obtario.entity.ProductInfo;
import com.obtario.seller.R;
import com.obtario.seller.products.ProductDetialActivity;
import com.obtario.seller.products.ProductModifyActivity;
import com.obtario.seller.products.ProductRefusedActivity;
import com.obtario.subscribers.OnProSubListener;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.ArrayList;

@SuppressLint({"NewApi", "ValidFragment"})
public class ProductTypeFrament extends BaseFragement implements SwipeRefreshLayout.OnRefreshListener, OnSubCommListListener<ProductInfo>, BaseQuickAdapter.RequestLoadMoreListener, ProductsAdapter.OnMItemClickListener {

    @BindView(R.id.refreshLayout)
    AutoSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayEmpty)
    RelativeLayout rlayEmpty;
    @BindView(R.id.txtNoDataText)
    TextView txtNoDataText;

    private ProductsAdapter adapter;
    private CommListController<ProductInfo> controller;
    private ProToolController<ApiResponse> toolController;
    private MProgressDialog mPDialog;
    // pType and isLieshang are read from the arguments in onCreateView and passed unchanged to the
    // adapter, every controller call and the launchers.
    private TypeState.ProductState pType;
    private boolean isLieshang;
    // cType and cacheInfo hold the tap that is waiting for confirmation. The dialog's positive
    // button reads them, so they must be set before delDialog is shown, and a later tap overwrites
    // them.
    private TypeState.ClickProType cType;
    private ProductInfo cacheInfo;
    private AlterDialog delDialog;
    private FooterView footerView;

    // Pairs with onCreateView, which reads back the "pType" and "isLieshang" keys. If the fragment
    // is created any other way, getArguments() is null there.
    public static ProductTypeFrament newInstance(TypeState.ProductState pType, boolean lieshang) {
        Bundle args = new Bundle();
        ProductTypeFrament fragment = new ProductTypeFrament();
        args.putSerializable("pType", pType);
        args.putBoolean("isLieshang", lieshang);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to the detail and modify launchers, so a RESULT_OK from
        // either screen reloads the list. Any other code or result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) onRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_recyclerview, container, false);
        ButterKnife.bind(this, view);
        this.pType = (TypeState.ProductState) getArguments().getSerializable("pType");
        this.isLieshang = getArguments().getBoolean("isLieshang", false);
        this.mPDialog = new MProgressDialog(getActivity());
        // Inflated against the RecyclerView's parent without attaching, so it gets layout params.
        // It serves as the adapter's loading view and is switched between loading, normal and end
        // states.
        footerView = (FooterView) inflater.inflate(R.layout.app_loadmore_layout, (ViewGroup) recyclerView.getParent(), false);
        Utils.setHasOrientionDrawable(R.mipmap.dingdan, txtNoDataText, Utils.Orientation.TOP);
        txtNoDataText.setText("暂无此类商品");
        adapter = new ProductsAdapter(getActivity(), pType);
        adapter.setOnMItemClickListener(this);
        // Load-more is opened with ApiConfig.PageSize as the page size, and requests are reported
        // to onLoadMoreRequested.
        adapter.openLoadMore(ApiConfig.PageSize);
        adapter.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        int margin = (int) getResources().getDimension(R.dimen.margin);
        LinearLayoutManager layManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layManager);
        recyclerView.setPadding(0, margin, 0, 0);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(1, margin, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        delDialog = new AlterDialog(getActivity());
        delDialog.setPositiveListener(new BaseDialog.PositiveListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                // Only SellIn, SellOut and Cancel ever show this dialog, and each passes the
                // stored click type straight through. So the three branches send the same call,
                // and any other stored type would do nothing.
                switch (cType) {
                    case SellIn:
                        toolController.opreateByType(cType, isLieshang, cacheInfo.getId(), null);
                        break;
                    case SellOut:
                        toolController.opreateByType(cType, isLieshang, cacheInfo.getId(), null);
                        break;
                    case Cancel:
                        toolController.opreateByType(cType, isLieshang, cacheInfo.getId(), null);
                        break;
                }
            }
        });
        // The controller is built before autoRefresh is requested, so a refresh that reaches
        // onRefresh finds it set. toolController is only needed once a confirmation is accepted.
        controller = new CommListController<>(this, mPDialog);
        refreshLayout.autoRefresh();
        toolController = new ProToolController<>(onOprateListener, mPDialog);
        return view;
    }

    @Override
    public void onRefresh() {
        // Offline, no request is sent and the spinner is stopped here, since no callback would
        // arrive to stop it.
        if (NetUtils.isNetworkAvailable(getActivity())) controller.getProductByList(isLieshang, pType);
        else {
            showToast(R.string.netNotAvailable);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(ProductInfo info, TypeState.ClickProType clickType, int position) {
        cType = clickType;
        cacheInfo = info;
        // Example: a SellOut tap stores SellOut and the item, then shows the confirmation;
        // accepting it calls opreateByType(SellOut, isLieshang, item id, null). Detials and Modify
        // pass request code 1 so that onActivityResult can reload. Refused only passes the item's
        // remark.
        switch (clickType) {
            case SellIn:
                delDialog.setDialogMsg("确定上架该商品吗?");
                delDialog.show();
                break;
            case SellOut:
                delDialog.setDialogMsg("确定下架该商品吗?");
                delDialog.show();
                break;
            case Cancel:
                delDialog.setDialogMsg("确定取消审核该商品吗?");
                delDialog.show();
                break;
            case Detials:
                ProductDetialActivity.launcher(this, info.getId(), pType, isLieshang, 1);
                break;
            case Modify:
                ProductModifyActivity.launcher(this, isLieshang, info.getId(), 1);
                break;
            case Refused:
                ProductRefusedActivity.launcher(this, info.getRemark());
                break;
        }
    }

    private OnProSubListener<ApiResponse> onOprateListener = new OnProSubListener<ApiResponse>() {

        @Override
        public void onOpreate(TypeState.ClickProType cType, boolean isSuccess, String msg) {
            // Any failure just shows the message. Each kind of success reloads the list through
            // autoRefresh and shows its own toast.
            if (!isSuccess) showToast(msg);
            else switch (cType) {
                case SellIn:
                    refreshLayout.autoRefresh();
                    showToast("商品上架成功");
                    break;
                case SellOut:
                    refreshLayout.autoRefresh();
                    showToast("商品下架成功");
                    break;
                case Cancel:
                    refreshLayout.autoRefresh();
                    showToast("取消审核成功");
                    break;
            }
        }

        @Override
        public void onNext(ApiResponse info, boolean isMore) {
        }

        @Override
        public void onError(int code, String msg) {
            showToast(msg);
            // Stops the refresh spinner so that a failed operation does not leave it running.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public String getToken() {
            return token;
        }
    };

    @Override
    public void onNext(ArrayList<ProductInfo> list, boolean isMore) {
        // Replaces the whole list: old rows are cleared first, so a refresh never appends to stale
        // data. An empty or null list shows the empty panel and leaves the footer unset.
        // notifyDataSetChanged runs in both cases, so the cleared rows disappear.
        adapter.getData().clear();
        if (list == null || list.size() == 0) rlayEmpty.setVisibility(View.VISIBLE);
        else {
            rlayEmpty.setVisibility(View.GONE);
            adapter.addData(list);
            adapter.setLoadingView(footerView);
        }
        adapter.notifyDataSetChanged();
        loadEndByState(isMore);
    }

    @Override
    public void appendNext(ArrayList<ProductInfo> list, boolean isMore) {
        // Adds a further page to the existing rows without clearing them.
        adapter.addData(list);
        loadEndByState(isMore);
    }

    @Override
    public void onNext(ProductInfo info, boolean isMore) {
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
        // Passes true so the footer goes back to its normal state and paging can be retried; the
        // refresh spinner also stops.
        loadEndByState(true);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onLoadMoreRequested() {
        // A page is requested only when controller.stop() returns true. The footer then shows
        // loading until appendNext or onError calls loadEndByState.
        if (controller.stop()) {
            controller.onEndReached(isLieshang);
            footerView.showLoading();
        }
    }

    // Ends any load: if more pages remain the footer shows its normal state, otherwise its end
    // state. Either way the refresh spinner stops.
    private void loadEndByState(boolean isMore) {
        if (isMore) footerView.showNormal();
        else footerView.loadEnd();
        refreshLayout.setRefreshing(false);
    }
}
