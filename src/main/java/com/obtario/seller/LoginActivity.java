/*
 * Login screen: the login button validates name and password, then hands them to LoginController,
 * which reports back through onNext or onError. onNext caches the user, sets RESULT_OK for the
 * caller and routes by application state: a completed seller either returns to the caller or opens
 * the home screen, depending on the isFinish extra, while any other seller goes to the screen for
 * their apply_step.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.CacheUtils;
import com.app.utils.NetUtils;
import com.app.view.ClearEditTextView;
import com.obtario.controller.LoginController;
import com.obtario.entity.UserLoginInfo;
import com.obtario.seller.apply.ApplyDepositActivity;
import com.obtario.seller.apply.ApplyRefuseActivity;
import com.obtario.seller.apply.ApplyStep1Activity;
import com.obtario.seller.apply.ApplyStep2Activity;
import com.obtario.seller.apply.ApplySuccessActivity;
import com.obtario.seller.apply.ApplyTipsActivity;
import com.obtario.seller.apply.ApplyTipsCheckActivity;
import com.obtario.subscribers.AbsSubListener;

/**
 * @Title: LoginActivity
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, AbsSubListener<UserLoginInfo> {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.cUserName)
    ClearEditTextView etxtUserName;
    @BindView(R.id.cUserPwd)
    ClearEditTextView etxtUserPwd;

    private LoginController loginController;
    /**
     * True when the caller expects login to finish back to it rather than open the home screen.
     */
    private boolean isFinish = false;

    public static void launcher(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isFinish", isFinish);
        // Request code 64 is the one IndexActivity.onActivityResult checks.
        activity.startActivityForResult(intent, 64);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        txtTitle.setText("登录");
        ivBack.setVisibility(View.GONE);
        loginController = new LoginController(this, mProDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Validation runs before the network check, so a form error is reported even when
                // offline.
                if (emptyValidate()) {
                    if (NetUtils.isNetworkAvailable(this))
                        loginController.excute(true,etxtUserName.getText(), etxtUserPwd.getText());
                    else
                        showToast(R.string.netNotAvailable);
                }
                break;
            case R.id.txtForgotPwd:
                ResetPwdActivity.launcher(this);
                break;
            case R.id.txtRegist:
                RegistActivity.launcher(this);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first failed check shows a toast: name, then password, then a password length of at
     * least six; for example "12345" fails on length while "123456" passes.
     */
    private boolean emptyValidate() {
        boolean valid = false;
        String phoneStr = etxtUserName.getText();
        String pwdStr = etxtUserPwd.getText();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入用户名");
        } else if (TextUtils.isEmpty(pwdStr)) {
            showToast("请输入密码");
        } else if (pwdStr.length() < 6) {
            showToast("密码不能少于6位");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onNext(UserLoginInfo info, boolean isMore) {
        // The user is cached first, then RESULT_OK is set whatever the application state turns out
        // to be.
        CacheUtils.cacheUserInfo(info, mShareUtils);
        setResult(RESULT_OK);
        if (info.getApply_complete() == 1) {
            // With isFinish, finishing hands RESULT_OK to the caller; otherwise
            // IndexActivity.launcher opens home and finishes this screen.
            if (isFinish) {
                finish();
            } else {
                IndexActivity.launcher(this);
            }
        } else {
            // Unfinished applications go to the screen for their step; steps 6 and 7 share one
            // screen with a false or true flag, and any other step opens nothing and leaves login
            // showing.
            switch (info.getApply_step()) {
                case 0:
                    ApplySuccessActivity.launcher(this);
                    break;
                case 1:
                    ApplyStep1Activity.launcher(this);
                    break;
                case 2:
                    ApplyStep2Activity.launcher(this);
                    break;
                case 3:
                    ApplyTipsActivity.launcher(this);
                    break;
                case 4:
                    ApplyRefuseActivity.launcher(this);
                    break;
                case 5:
                    ApplyDepositActivity.launcher(this);
                    break;
                case 6:
                    ApplyTipsCheckActivity.launcher(this, false);
                    break;
                case 7:
                    ApplyTipsCheckActivity.launcher(this, true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getToken() {
        // No token is supplied for the login request.
        return null;
    }

    @Override
    public void onError(int code, String msg) {
        // The controller's message is shown as it is.
        showToast(msg);
    }

}
