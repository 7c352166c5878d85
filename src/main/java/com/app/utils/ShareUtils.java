/*
 * Process-wide wrapper around one private SharedPreferences file for string values.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储
 */
public class ShareUtils {

    private static final String SHARE_NAME = "obtario_seller";

    private static ShareUtils instance;

    private final SharedPreferences preferences;

    private ShareUtils(Context context) {
        preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ShareUtils getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the singleton keeps no Activity alive.
            instance = new ShareUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 保存字符串
     */
    public void setStringValues(String key, String value) {
        // commit writes to disk synchronously on the calling thread; its success result is
        // ignored.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * 读取字符串，没有时返回空字符串
     */
    public String getStringValues(String key) {
        return preferences.getString(key, "");
    }

    /**
     * 删除一项
     */
    public void removeValues(String key) {
        // Removing a key that is absent changes nothing.
        preferences.edit().remove(key).commit();
    }
}
