/*
 * Password change screen: submit validates the old, new and repeated password locally and, if all
 * pass, gives the old and new ones to ModifyPwdController, which answers through onNext or onError
 * while getToken supplies the stored token. The underlined service text dials the support number
 * from resources.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.MProgressDialog;
import com.app.utils.NetUtils;
import com.app.utils.Utils;
import com.app.view.ClearEditTextView;
import com.obtario.api.ApiResponse;
import com.obtario.controller.ModifyPwdController;
import com.obtario.subscribers.AbsSubListener;

/**
 * @Title: ModifyPwdActivity
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, AbsSubListener<ApiResponse> {
    @BindView(R.id.txtTitle)
    TextView txtTitle ;
    @BindView(R.id.etxtOldPwd)
    ClearEditTextView etxtOldPwd ;
    @BindView(R.id.etxtUserPwd)
    ClearEditTextView etxtUserPwd ;
    @BindView(R.id.etxtResetPwd)
    ClearEditTextView etxtResetPwd ;
    @BindView(R.id.txtService)
    TextView txtService ;

    /**
     * Hides BaseActivity's mProDialog; the controller is given this separate dialog.
     */
    private MProgressDialog mProDialog ;
    private ModifyPwdController modifyPwdController ;

    public static final void launcher(Activity activity){
        Intent intent = new Intent(activity, ModifyPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        txtTitle.setText("修改密码");
        mProDialog = new MProgressDialog(this);
        // Underlined and anti-aliased; tapping it dials R.string.phoneNum.
        txtService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtService.getPaint().setAntiAlias(true);
        // Created whatever the network, so a submit once it is back still has a controller to call.
        modifyPwdController = new ModifyPwdController(this, mProDialog);
        if (!NetUtils.isNetworkAvailable(this))
            showToast(R.string.netNotAvailable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                if(isEmptyVal()) {
                    // Only the old and new passwords are sent; the repeated one is checked locally
                    // only.
                    modifyPwdController.userModifyPwd(etxtOldPwd.getText(), etxtUserPwd.getText());
                }
                break;
            case R.id.txtService:
                Utils.dialPhone(this, getString(R.string.phoneNum));
                break;
            default:break;
        }
    }

    /**
     * Checks in order and toasts only the first failure: three non-empty fields, both new entries
     * at least six long, equal, then Utils.checkPwd. For example "abc123" and "abc124" pass the
     * length check but fail as unequal. The old password has no length check.
     */
    private boolean isEmptyVal(){
        boolean valid = false;
        String oldPwd = etxtOldPwd.getText() ;
        String newPwd = etxtUserPwd.getText() ;
        String reNewPwd = etxtResetPwd.getText() ;
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
        } else if (TextUtils.isEmpty(reNewPwd)) {
            showToast("请再次输入新密码");
        } else if(newPwd.length()<6||reNewPwd.length()<6){
            showToast("登录密码不能少于6位");
        } else if(!TextUtils.equals(newPwd,reNewPwd)){
            showToast("新密码输入不一致");
        } else if(!Utils.checkPwd(newPwd)){
            showToast("密码必须是字母和数字组合");
        } else{
            valid = true ;
        }
        return valid ;
    }

    @Override
    public void onNext(ApiResponse info, boolean isMore) {
        showToast("密码修改成功");
        // After the success toast, back leaves this screen.
        onBackPressed();
    }

    @Override
    public void onError(int code, String msg) {
        // The controller's message is shown as it is.
        showToast(msg);
    }

    @Override
    public String getToken(){
        // The token BaseActivity read in onCreate and refreshes in onResume.
        return token;
    }

}
