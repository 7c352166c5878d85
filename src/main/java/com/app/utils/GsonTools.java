/*
 * Wraps one shared Gson instance for converting between JSON and objects.
 */
package com.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 解析
 */
public class GsonTools {

    private static final Gson gson = new Gson();

    /**
     * 解析失败或为空时返回 null
     */
    public static <T> T getObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
