/*
 * Shows the closing screen of a seller application, with a button to add a brand and a button to
 * go to the home screen. launcher starts this screen and finishes the caller. onCreate binds the
 * views, sets the title, hides the back arrow and shows both buttons. onClick routes on the view
 * ID. Of the listener callbacks, only onError has an effect: it shows the error as a toast.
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

import com.obtario.controller.LoginController;
import com.obtario.entity.UserLoginInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.IndexActivity;
import com.obtario.seller.R;
import com.obtario.seller.brand.BrandManagerActivity;
import com.obtario.subscribers.AbsSubListener;

public class ApplySuccessActivity extends BaseActivity implements View.OnClickListener,
        AbsSubListener<UserLoginInfo> {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnAddBrand)
    Button btnAddBrand;
    @BindView(R.id.btnGoHome)
    Button btnGoHome;

    private LoginController loginController;

    /**
     * Finishing the calling activity after starting this one means Back from here does not return
     * to the application form.
     */
    public static void launcher(final Activity context) {
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        ButterKnife.bind(this);
        txtTitle.setText("入驻申请");
        // The back arrow is hidden, so the two buttons are the visible ways to leave this screen.
        ivBack.setVisibility(View.GONE);
        btnAddBrand.setVisibility(View.VISIBLE);
        btnGoHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Add-brand opens the brand manager with a true flag and finishes this screen. Go-home
            // opens the index screen but does not call finish, so this screen stays on the stack.
            case R.id.btnAddBrand:
                BrandManagerActivity.launcher(this, true);
                finish();
                break;
            case R.id.btnGoHome:
                IndexActivity.launcher(this);
                break;
        }

    }

    @Override
    public void onNext(UserLoginInfo info, boolean isMore) {

    }

    @Override
    public void onError(int resultCode, String errStr) {
        showToast(errStr);
    }

    /**
     * Returns the token field inherited from BaseActivity, which is the value this listener
     * reports to whoever asks for it.
     */
    @Override
    public String getToken() {
        return token;
    }
}
