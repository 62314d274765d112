/*
 * Writes error-level log lines tagged with the simple name of the class passed in; a null class
 * throws.
 */
package com.callavan.appmutiple.utils;

import android.util.Log;

/**
 * 日志，以类名为tag
 */
public class L {

    public static void e(Class<?> clazz, String msg) {
        Log.e(clazz.getSimpleName(), msg);
    }
}
