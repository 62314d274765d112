package com.callavan.appmutiple.utils;

import android.support.annotation.Nullable;

/**
 * 非空检查工具.
 */
public final class Precondition {

    /**
     * 检查不为空.
     *
     * @param object
     * @param <T>
     * @return
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        // Returning the argument lets callers check and assign in one expression.
        return object;
    }


    /**
     * 检查不为null.
     *
     * @param object       检测对象
     * @param errorMessage 错误信息
     * @param <T>
     * @return
     */
    public static <T> T checkNotNull(T object, @Nullable Object errorMessage) {
        if (object == null) {
            // String.valueOf turns a null errorMessage into the text "null" instead of throwing a
            // second exception.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return object;
    }

}
