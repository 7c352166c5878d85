/*
 * Shows a waiting-for-review screen and forwards the user to the screen for the application step
 * that the server reports. onCreate binds the views and creates a progress dialog and an
 * ApplyController that uses this activity as its listener. It requests the seller details only
 * when the network is available. The controller replies through onDetial or onError. Every screen
 * opened from onDetial receives this activity as its launcher argument.
 */
package com.obtario.seller.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.MProgressDialog;
import com.app.utils.NetUtils;
import com.obtario.controller.ApplyController;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnApplySubListener;

public class ApplyTipsActivity extends BaseActivity implements View.OnClickListener,
        OnApplySubListener<SellerApplyInfo> {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Typed to SellerApplyInfo and created in onCreate with this activity as the callback and
     * mProDialog as its progress dialog.
     */
    private ApplyController<SellerApplyInfo> controller;
    private MProgressDialog mProDialog;

    /**
     * Finishes the caller so that this review screen takes its place in the back stack.
     */
    public static final void launcher(final Activity context) {
        Intent intent = new Intent(context, ApplyTipsActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_tip);
        ButterKnife.bind(this);
        txtTitle.setText("等待审核");
        ivBack.setVisibility(View.GONE);
        mProDialog = new MProgressDialog(this);
        controller = new ApplyController<>(this, mProDialog);
        // With no network, no request is sent and the screen keeps only the toast; nothing here
        // retries later.
        if (NetUtils.isNetworkAvailable(this)) {
            controller.getSellerDetial();
        } else {
            showToast(R.string.netNotAvailable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onNext(SellerApplyInfo sellerApplyInfo, boolean isMore) {

    }

    @Override
    public void onDetial(SellerApplyInfo sellerApplyInfo) {
        // Maps the reported step to a screen: 1 opens step 1, 2 opens step 2, 4 opens the refusal
        // screen and 5 opens the deposit screen. For example, a step of 2 launches
        // ApplyStep2Activity. Any other value, such as 3, matches no case and leaves this screen
        // showing.
        switch (sellerApplyInfo.getApply_step()) {
            case 1:
                ApplyStep1Activity.launcher(this);
                break;
            case 2:
                ApplyStep2Activity.launcher(this);
                break;
            case 4:
                ApplyRefuseActivity.launcher(this);
                break;
            case 5:
                ApplyDepositActivity.launcher(this);
                break;
        }
    }

    @Override
    public void onStepNext() {

    }

    /**
     * Errors from the controller are shown only as a toast, and the user stays on this screen.
     */
    @Override
    public void onError(int resultCode, String errStr) {
        showToast(errStr);
    }

    @Override
    public String getToken() {
        return token;
    }
}
