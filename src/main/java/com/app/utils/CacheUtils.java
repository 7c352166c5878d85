/*
 * Stores and clears the login state in ShareUtils as two entries: the token alone, and the whole
 * login info as JSON.
 */
package com.app.utils;

import com.obtario.entity.UserLoginInfo;

/**
 * 用户登录信息缓存
 */
public class CacheUtils {

    private static final String USER_TOKEN = "user_token";
    private static final String USER_CACHE = "user_cache";

    /**
     * 缓存 token 和用户信息
     */
    public static void cacheUserInfo(UserLoginInfo info, ShareUtils shareUtils) {
        // info must not be null; each entry is committed separately, token first.
        shareUtils.setStringValues(USER_TOKEN, info.getToken());
        shareUtils.setStringValues(USER_CACHE, GsonTools.toJson(info));
    }

    /**
     * 清空登录信息
     */
    public static void clearAll(ShareUtils shareUtils) {
        shareUtils.removeValues(USER_TOKEN);
        shareUtils.removeValues(USER_CACHE);
    }
}
