/*
 * Assorted helpers: dialing, input checks by regular expression, a permission check, hiding the
 * keyboard, placing an icon on a TextView and converting dp to px.
 */
package com.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 图标方向
     */
    public enum Orientation {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void dialPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 密码必须是字母和数字组合
     */
    public static boolean checkPwd(String pwd) {
        // The lookaheads require at least one digit and one letter, and only ASCII letters and
        // digits are allowed: "abc123" passes, while "abcdef" and "abc_12" fail.
        return !TextUtils.isEmpty(pwd) && Pattern.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$", pwd);
    }

    /**
     * 手机号
     */
    public static boolean checkMobile(String mobile) {
        // Accepts exactly eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 身份证号（15位或18位）
     */
    public static boolean checkID(String id) {
        // Checks the shape only: 15 digits, or 17 digits followed by a final digit or an X in
        // either case.
        return !TextUtils.isEmpty(id) && Pattern.matches("^(\\d{15}|\\d{17}[0-9Xx])$", id);
    }

    /**
     * 是否有相册读取权限
     */
    public static boolean checkReadStorage(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 给TextView设置某个方向的图标
     */
    public static void setHasOrientionDrawable(int drawableRes, TextView textView, Orientation orientation) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (orientation) {
            case LEFT:
                // Replaces all four drawables, so any icon on another side is removed.
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
