/*
 * Shown when the seller application was refused: it loads the application through an
 * ApplyController and shows its apply_reason, and its button asks the server to reset the
 * application. The controller answers through OnApplySubListener. onDetial fills in the reason,
 * onStepNext opens ApplyStep1Activity, and onError shows the message as a toast.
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

import com.app.utils.NetUtils;
import com.obtario.controller.ApplyController;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnApplySubListener;

/**
 * Describe：审核未通过（显示原因，重新申请）
 */
public class ApplyRefuseActivity extends BaseActivity implements View.OnClickListener,
        OnApplySubListener<SellerApplyInfo> {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtRefuseContent)
    TextView txtRefuseContent;

    private ApplyController<SellerApplyInfo> controller;

    /**
     * Finishes the caller, so backing out of this screen does not return to the screen that opened
     * it.
     */
    public static void launcher(final Activity context) {
        Intent intent = new Intent(context, ApplyRefuseActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refuse);
        ButterKnife.bind(this);
        txtTitle.setText("审核未通过");
        ivBack.setVisibility(View.GONE);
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
            case R.id.btnSubmit:// 重新申请
                if (NetUtils.isNetworkAvailable(this)) {
                    // Resets the application to step one; success arrives through onStepNext.
                    controller.applyReset("apply");
                } else {
                    showToast(R.string.netNotAvailable);
                }
                break;
        }
    }

    /**
     * Left empty, because the application arrives through onDetial and this callback has nothing
     * to show.
     */
    @Override
    public void onNext(SellerApplyInfo sellerApplyInfo, boolean isMore) {
    }

    @Override
    public void onDetial(SellerApplyInfo sellerApplyInfo) {
        // A null reason leaves the label blank, because TextView treats null text as empty.
        txtRefuseContent.setText(sellerApplyInfo.getApply_reason());
    }

    @Override
    public void onStepNext() {
        ApplyStep1Activity.launcher(this);
    }

    @Override
    public void onError(int resultCode, String errStr) {
        showToast(errStr);
    }

    /**
     * Supplies the token held by BaseActivity for the controller's requests.
     */
    @Override
    public String getToken() {
        return token;
    }
}
