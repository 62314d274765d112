/*
 * Singleton that keeps open activities in the order they registered. Registering the same activity
 * twice keeps one entry. exitApp finishes every tracked activity and then empties the list.
 */
package com.callavan.appmutiple.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的activity，退出时全部关闭
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void registerApp(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregisterApp(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp() {
        // Loops over a copy, so the loop is not disturbed if unregisterApp changes the list while
        // it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
