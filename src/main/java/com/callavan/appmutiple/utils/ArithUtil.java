/*
 * Does decimal arithmetic on doubles using BigDecimal built from String.valueOf, so 0.1 is exactly
 * 0.1: mul(0.1, 3) gives 0.3, not 0.30000000000000004.
 */
package com.callavan.appmutiple.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算
 */
public class ArithUtil {

    public static double div(double v1, double v2) {
        // Keeps ten decimal places, rounding half up: div(1, 3) is 0.3333333333. A zero divisor
        // throws ArithmeticException.
        return new BigDecimal(String.valueOf(v1))
                .divide(new BigDecimal(String.valueOf(v2)), 10, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).multiply(new BigDecimal(String.valueOf(v2))).doubleValue();
    }

    // 四舍五入保留两位小数
    public static String getRoundHalfUpDoubleStr(String value) {
        // "2.345" gives "2.35" and "1" gives "1.00"; text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toString();
    }
}
