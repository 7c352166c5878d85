/*
 * Settings screen opened for a result. Its buttons open the change-password and about pages, or
 * log out. Logging out clears everything cached in mShareUtils, returns RESULT_OK and finishes, so
 * a logout is seen in the caller's onActivityResult for the same requestCode. Leaving with back
 * returns no OK result.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.utils.CacheUtils;
import com.obtario.api.ApiConfig;

/**
 * @Title: SettingsActivity
 * 设置: change password, about us, log out.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public static void launcher(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.txtTitle)).setText("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.txtModifyPwd: // 修改密码
                ModifyPwdActivity.launcher(this);
                break;
            case R.id.txtAbout: // 关于我们
                H5WebTxtActivity.launcher(this, "关于我们", ApiConfig.ABOUT);
                break;
            case R.id.txtLogout: // 退出登录
                // The cache is cleared before finish, so it is already empty when the caller
                // handles RESULT_OK.
                CacheUtils.clearAll(mShareUtils);
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
