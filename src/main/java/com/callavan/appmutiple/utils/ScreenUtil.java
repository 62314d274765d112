/*
 * Adds 0.5 before the int cast to round the result: 3dp at density 1.5 is 4.5, giving 5px.
 */
package com.callavan.appmutiple.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
