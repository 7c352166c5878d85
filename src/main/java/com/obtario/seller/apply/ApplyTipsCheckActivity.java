/*
 * Shows a review screen in one of two modes chosen by the isFail extra: a waiting tip, or a
 * failure message with a resubmit button. onCreate sets which views are visible and asks the
 * controller for the seller details. onDetial then fills in the serial number and the failure
 * reason. Submit sends applyReset with "payment", and onStepNext, the controller's step callback,
 * opens the deposit screen.
 */
package com.obtario.seller.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.NetUtils;
import com.app.utils.Utils;
import com.obtario.controller.ApplyController;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnApplySubListener;

public class ApplyTipsCheckActivity extends BaseActivity implements View.OnClickListener,
        OnApplySubListener<SellerApplyInfo> {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtCheckTip)
    TextView txtCheckTip;
    @BindView(R.id.txtCheckFail)
    TextView txtCheckFail;
    @BindView(R.id.txtSerialNum)
    TextView txtSerialNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private ApplyController<SellerApplyInfo> controller;

    /**
     * The failure mode travels as a boolean extra, and the caller is finished so this screen
     * replaces it.
     */
    public static void launcher(final Activity context, boolean isFail) {
        Intent intent = new Intent(context, ApplyTipsCheckActivity.class);
        intent.putExtra("isFail", isFail);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_tip_check);
        ButterKnife.bind(this);
        txtTitle.setText("等待审核");
        ivBack.setVisibility(View.GONE);
        // If the extra is missing it defaults to false, which gives the waiting layout: tip shown,
        // failure text and submit button hidden. With isFail true the three visibilities flip, so
        // the tip is gone and the failure text and submit button show.
        boolean isFail = getIntent().getBooleanExtra("isFail", false);
        txtCheckTip.setVisibility(isFail ? View.GONE : View.VISIBLE);
        txtCheckFail.setVisibility(isFail ? View.VISIBLE : View.GONE);
        btnSubmit.setVisibility(isFail ? View.VISIBLE : View.GONE);
        // mProDialog is not declared in this class, so the controller gets the field inherited
        // from BaseActivity.
        controller = new ApplyController<>(this, mProDialog);
        if (NetUtils.isNetworkAvailable(this)) {
            controller.getSellerDetial();
        } else {
            showToast(R.string.netNotAvailable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The service button dials the number stored in the phoneNum string resource.
            case R.id.btnService:
                Utils.dialPhone(this, getString(R.string.phoneNum));
                break;
            // The reset is sent only when the network is available; otherwise a toast is shown and
            // nothing is sent.
            case R.id.btnSubmit:
                if (NetUtils.isNetworkAvailable(this)) {
                    controller.applyReset("payment");
                } else {
                    showToast(R.string.netNotAvailable);
                }
                break;
        }
    }

    @Override
    public void onNext(SellerApplyInfo sellerApplyInfo, boolean isMore) {
    }

    @Override
    public void onDetial(SellerApplyInfo sellerApplyInfo) {
        // Both texts are filled even when the failure view is hidden, so switching its visibility
        // later would show the reason that has already been loaded.
        txtSerialNum.setText(sellerApplyInfo.getBank_number());
        txtCheckFail.setText(sellerApplyInfo.getPay_reason());
    }

    @Override
    public void onStepNext() {
        ApplyDepositActivity.launcher(this);
    }

    @Override
    public void onError(int resultCode, String errStr) {
        showToast(errStr);
    }

    @Override
    public String getToken() {
        return token;
    }
}
