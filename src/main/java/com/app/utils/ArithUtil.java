/*
 * Formats money amounts to two decimals.
 */
package com.app.utils;

import java.math.BigDecimal;

/**
 * 金额计算
 */
public class ArithUtil {

    /**
     * 保留两位小数，例如 5 -> "5.00"
     */
    public static String getDecimal(double value) {
        // Going through String.valueOf keeps the printed decimal, so 2.675 rounds half up to
        // "2.68".
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
