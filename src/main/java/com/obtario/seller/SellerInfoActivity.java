/*
 * Shows the seller's stored application details. onCreate sets up a three-column grid for business
 * scopes and, when online, asks ApplyController for the seller detail. The controller answers
 * through onDetial, which fills the text fields and attaches the adapter to the grid, or through
 * onError, which toasts. A click on txtRight dials the service phone number.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.NetUtils;
import com.app.utils.Utils;
import com.app.view.DividerGridItemDecoration;
import com.obtario.adapter.BusinessScopeAdapter;
import com.obtario.controller.ApplyController;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.subscribers.OnApplySubListener;

/**
 * Of the OnApplySubListener callbacks, only onDetial and onError do anything here.
 */
public class SellerInfoActivity extends BaseActivity implements View.OnClickListener
        , OnApplySubListener<SellerApplyInfo> {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSellerName)
    TextView txtSellerName;
    @BindView(R.id.txtIDNum)
    TextView txtIDNum;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtStoreName)
    TextView txtStoreName;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtPostCode)
    TextView txtPostCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ApplyController<SellerApplyInfo> controller;
    private BusinessScopeAdapter adapter;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.txtStoreType)
    TextView txtStoreType;

    public static void launcher(Activity activity){
        Intent intent=new Intent(activity,SellerInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_info);
        ButterKnife.bind(this);
        txtTitle.setText("商户信息");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("联系客服");
        adapter=new BusinessScopeAdapter(false);
        int margin = (int) getResources().getDimension(R.dimen.margin);
        // Three spans, matching the span count given to DividerGridItemDecoration below.
        GridLayoutManager layManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(3, margin, false));
        // Changes to the adapter's contents won't resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        // Passes the progress dialog field inherited from BaseActivity.
        controller=new ApplyController<>(this,mProDialog);
        // The detail is fetched once, here; offline the screen stays empty with only a toast, as
        // nothing retries.
        if (NetUtils.isNetworkAvailable(this))
            controller.getSellerDetial();
        else
            showToast(R.string.netNotAvailable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.txtRight:
                Utils.dialPhone(this,getString(R.string.phoneNum));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetial(SellerApplyInfo info) {
        txtSellerName.setText(info.getApply_name());
        txtIDNum.setText(info.getIdcard_code());
        txtPhone.setText(info.getMobile());
        txtStoreName.setText(info.getBusiness_title());
        // An empty or null address or postcode shows the placeholder text instead of a blank.
        txtAddress.setText(TextUtils.isEmpty(info.getDetail())?"暂无":info.getDetail());
        txtPostCode.setText(TextUtils.isEmpty(info.getZipcode())?"暂无":info.getZipcode());
        txtStoreType.setText(info.getType_name());
        // The adapter is attached only now, after it holds the scope list, so the grid stays empty
        // until the detail arrives.
        adapter.addData(info.getArrtab());
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStepNext() {

    }

    @Override
    public void onNext(SellerApplyInfo sellerApplyInfo, boolean isMore) {

    }

    @Override
    public void onError(int code, String msg) {
        // Shows the controller's message and leaves the fields unfilled.
        showToast(msg);
    }

    @Override
    public String getToken() {
        // Hands back the token inherited from BaseActivity.
        return token;
    }
}
