/*
 * Runs the registration screen in two requests through RegistController, which reports back via
 * onNext and onError. First the user asks for an SMS code, and a successful send starts the
 * countdown on btnValCode. Then the user submits phone, password and code, and a successful
 * registration closes the screen. The submit button's enabled state follows the protocol checkbox,
 * and every submit must first pass isEmptyVal's ordered checks.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.MProgressDialog;
import com.app.utils.CountDownTimerUtil;
import com.app.utils.NetUtils;
import com.app.utils.Utils;
import com.app.view.ClearEditTextView;
import com.obtario.api.ApiResponse;
import com.obtario.controller.RegistController;
import com.obtario.subscribers.AbsSubListener;

/**
 * Receives both clicks and, as AbsSubListener, the controller's results on this one object.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener
        , AbsSubListener<ApiResponse> {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.etxtValCode)
    ClearEditTextView etxtValCode;
    @BindView(R.id.etxtPhoneNum)
    ClearEditTextView etxtPhoneNum;
    @BindView(R.id.btnValCode)
    Button btnValCode;
    @BindView(R.id.etxtUserPwd)
    ClearEditTextView etxtUserPwd;
    @BindView(R.id.radioProtocol)
    CheckBox radioProtocol;
    @BindView(R.id.txtService)
    TextView txtService;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private MProgressDialog mProDialog;
    private RegistController registController;
    private CountDownTimerUtil countDownTimerUtil;

    /**
     * A plain start with no extras and no result expected.
     */
    public static final void launcher(Activity activity) {
        Intent intent = new Intent(activity, RegistActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stops the code countdown with the screen; while it is only hidden (the user reading the SMS)
     * the countdown runs on, so the button comes back when it ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimerUtil.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        txtTitle.setText("注册");
        mProDialog = new MProgressDialog(this);
        // setFlags replaces the whole paint flag set with underline alone, so anti-aliasing is
        // switched back on right after.
        txtService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtService.getPaint().setAntiAlias(true);
        radioProtocol.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Submit follows the checkbox: unticking it disables the button again.
                        btnSubmit.setEnabled(isChecked);
                    }
                });
        // The timer is given the code button and is started from onNext once a code has been sent,
        // so it must exist before any result arrives.
        countDownTimerUtil = new CountDownTimerUtil(btnValCode);
        // Created whatever the network, so the code and submit clicks once it is back can use it.
        registController = new RegistController(this, mProDialog);
        // Only warns; nothing is blocked, so later clicks still reach the controller.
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
                // Empty and badly formed numbers are caught here, so a code is requested only for
                // a checked number.
                if (TextUtils.isEmpty(etxtPhoneNum.getText()))
                    showToast("请输入手机号码");
                else if (!Utils.checkMobile(etxtPhoneNum.getText()))
                    showToast("电话号码格式不正确");
                else
                    registController.getValCode(etxtPhoneNum.getText());
                break;
            case R.id.txtService:
                Utils.dialPhone(this, getString(R.string.phoneNum));
                break;
            case R.id.btnSubmit:
                // isEmptyVal returns true only when every field passed, so registration is sent
                // only then.
                if (isEmptyVal())
                    registController.userRegiste(etxtPhoneNum.getText()
                            , etxtUserPwd.getText(), etxtValCode.getText());
                break;
            case R.id.txtProtocol:
                H5WebTxtActivity.launcher(this, "用户注册协议"
                        , "http://sellerapi.example//html/agreement");
                break;
        }
    }

    /**
     * isRegist tells the two requests apart: true is a finished registration, which leaves the
     * screen; false is a sent code, which starts the countdown.
     */
    @Override
    public void onNext(ApiResponse info, boolean isRegist) {
        if (isRegist)
            onBackPressed();
        else
            countDownTimerUtil.timer();
    }

    @Override
    public void onError(int code, String msg) {
        // Failures from either request surface only as the controller's message.
        showToast(msg);
    }

    @Override
    public String getToken() {
        // Gives null rather than the inherited token that ResetPwdActivity and SellerInfoActivity
        // return.
        return null;
    }

    /**
     * Checks run in order and only the first failure is toasted: empty phone, password, code, then
     * phone format, the 6-character minimum, then Utils.checkPwd. With phone and code valid,
     * "abc12" stops at length while "abcdef" goes on to checkPwd.
     */
    private boolean isEmptyVal() {
        boolean result = false;
        String phone = etxtPhoneNum.getText();
        String cade = etxtValCode.getText();
        String pwd = etxtUserPwd.getText();
        if (TextUtils.isEmpty(phone))
            showToast("请输入手机号码");
        else if (TextUtils.isEmpty(pwd))
            showToast("请输入密码");
        else if (TextUtils.isEmpty(cade))
            showToast("请输入验证码");
        else if (!Utils.checkMobile(phone))
            showToast("电话号码格式不正确");
        else if (pwd.length() < 6)
            showToast("登录密码不能少于6位");
        else if (!Utils.checkPwd(pwd))
            showToast("密码必须是字母和数字组合");
        else
            result = true;
        return result;
    }
}
