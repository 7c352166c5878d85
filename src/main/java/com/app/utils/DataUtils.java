/*
 * Formats a Unix timestamp given in seconds as text.
 */
package com.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DataUtils {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * @param seconds 时间戳（秒）
     * @param pattern 格式
     */
    public static String getDateToString(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Seconds times 1000 gives the milliseconds Date expects; the device's default time zone
        // applies.
        return format.format(new Date(seconds * 1000));
    }
}
