/*
 * Runs the password-recovery screen in the same two steps as registration, through
 * ResetPwdController, whose results come back via onNext and onError. First an SMS code is
 * requested, and a sent code starts the countdown on btnValCode. Then phone, new password and code
 * are submitted, and a successful reset returns RESULT_OK to the opener and closes the screen.
 * Unlike registration there is no protocol checkbox, and a confirmation field must match the new
 * password.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.MProgressDialog;
import com.app.utils.CountDownTimerUtil;
import com.app.utils.NetUtils;
import com.app.utils.Utils;
import com.app.view.ClearEditTextView;
import com.obtario.api.ApiResponse;
import com.obtario.controller.ResetPwdController;
import com.obtario.subscribers.AbsSubListener;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener
        , AbsSubListener<ApiResponse> {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnValCode)
    Button btnValCode;
    private CountDownTimerUtil countDownTimerUtil;
    @BindView(R.id.etxtUserPwd)
    ClearEditTextView etxtUserPwd;
    @BindView(R.id.etxtResetPwd)
    ClearEditTextView etxtResetPwd;
    @BindView(R.id.etxtValCode)
    ClearEditTextView etxtValCode;
    @BindView(R.id.etxtPhoneNum)
    ClearEditTextView etxtPhoneNum;
    @BindView(R.id.txtService)
    TextView txtService;
    private MProgressDialog mProDialog;
    private ResetPwdController resetPwdController;

    /**
     * Started for a result with request code 1; onNext sets RESULT_OK on success, so the opener
     * can tell a completed reset from backing out.
     */
    public static void launcher(Activity activity) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        txtTitle.setText("找回密码");
        mProDialog = new MProgressDialog(this);
        txtService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtService.getPaint().setAntiAlias(true);
        // The timer is handed the code button and is started from onNext after a code is sent.
        countDownTimerUtil = new CountDownTimerUtil(btnValCode);
        // Created whatever the network, so the code and submit clicks once it is back can use it.
        resetPwdController = new ResetPwdController(this, mProDialog);
        // Just a warning; the controller is already built, so later clicks still go through.
        if (!NetUtils.isNetworkAvailable(this))
            showToast(R.string.netNotAvailable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnValCode:
                // Same phone checks as on submit, so a code is only requested for a well-formed
                // number.
                if (TextUtils.isEmpty(etxtPhoneNum.getText()))
                    showToast("请输入手机号码");
                else if (!Utils.checkMobile(etxtPhoneNum.getText()))
                    showToast("电话号码格式不正确");
                else
                    resetPwdController.getValCode(etxtPhoneNum.getText());
                break;
            case R.id.txtService:
                Utils.dialPhone(this, getString(R.string.phoneNum));
                break;
            case R.id.btnSubmit:
                // Sends only the new password; etxtResetPwd serves just the match check in
                // isEmptyVal.
                if (isEmptyVal())
                    resetPwdController.userResetPwd(etxtPhoneNum.getText()
                            , etxtUserPwd.getText(), etxtValCode.getText());
                break;
        }
    }

    /**
     * The first failing check wins. The confirmation must match the new password. Length is
     * checked before composition: "abc12" fails the 6-character rule.
     */
    private boolean isEmptyVal() {
        boolean result = false;
        String phone = etxtPhoneNum.getText();
        String cade = etxtValCode.getText();
        String pwd = etxtUserPwd.getText();
        String rePwd = etxtResetPwd.getText();
        if (TextUtils.isEmpty(phone))
            showToast("请输入注册手机号码");
        else if (TextUtils.isEmpty(cade))
            showToast("请输入验证码");
        else if (TextUtils.isEmpty(pwd))
            showToast("请输入新密码");
        else if (TextUtils.isEmpty(rePwd))
            showToast("请再次输入新密码");
        else if (!Utils.checkMobile(phone))
            showToast("电话号码格式不正确");
        else if (pwd.length() < 6)
            showToast("登录密码不能少于6位");
        else if (!TextUtils.equals(pwd, rePwd))
            showToast("新密码输入不一致");
        else if (!Utils.checkPwd(pwd))
            showToast("密码必须是字母和数字组合");
        else
            result = true;
        return result;
    }

    @Override
    public void onNext(ApiResponse info, boolean isModify) {
        // isModify is true for a finished reset and false for a sent code.
        if (isModify) {
            // Set before onBackPressed so the result is in place when the screen closes and the
            // opener receives it.
            setResult(RESULT_OK);
            onBackPressed();
        } else
            countDownTimerUtil.timer();
    }

    @Override
    public void onError(int code, String msg) {
        // Errors from either request are shown only as the controller's message.
        showToast(msg);
    }

    @Override
    public String getToken() {
        // Returns the token inherited from BaseActivity, unlike RegistActivity's null.
        return token;
    }
}
