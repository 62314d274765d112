/*
 * Holds one AndroidDeferredManager, created when the class loads and shared by every caller of
 * get().
 */
package com.callavan.appmutiple.utils;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * 后台执行任务，done/then回调在主线程
 */
public class SyncTool {
    private static final AndroidDeferredManager MANAGER = new AndroidDeferredManager();

    public static AndroidDeferredManager get() {
        return MANAGER;
    }
}
