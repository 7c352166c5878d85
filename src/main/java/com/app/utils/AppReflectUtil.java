/*
 * Reads a bean property as text through its public getter.
 */
package com.app.utils;

import java.lang.reflect.Method;

/**
 * 反射取值
 */
public class AppReflectUtil {

    /**
     * 调用字段的 get 方法，例如 url -> getUrl()
     */
    public static String invokeFieldGetMethod(Object bean, String fieldName) {
        if (bean == null || fieldName == null || fieldName.length() == 0) {
            return null;
        }
        // Upper-cases only the first letter, so "url" gives "getUrl"; an "is" getter is never
        // tried.
        String name = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        try {
            Method method = bean.getClass().getMethod(name);
            Object value = method.invoke(bean);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            // Any failure, such as a missing getter or one that throws, ends as null, the same as
            // a null value.
            return null;
        }
    }
}
