/*
 * Static queries about the device and this app: whether any network is active, the channel value
 * from manifest meta-data, the OS release and manufacturer strings, and whether a package is
 * installed. checkPermissions sits in front of JumpUtils.shortCut and creates the shortcut only
 * when the launcher permission is already held or the device runs below API 23. No state is kept.
 * isNetworkConnected uses the application Context from App.getInstance(), and the other methods
 * use the Context passed in.
 */
package com.callavan.appmutiple.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.callavan.appmutiple.app.App;
import com.callavan.appmutiple.db.AddedApp;

import java.util.List;

/**
 * 系统信息工具类
 */

public class SystemUtils {
    /**
     * 判断是否连接网络
     *
     * @return
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts, whether or not it can reach the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * 获取应用发布版本（渠道）
     *
     * @param context 上下文
     * @return 渠道名
     */
    public static String getChannelName(Context context) {
        // null means no channel could be read. A bundle that exists without the key still gives
        // the four-letter string "null", because String.valueOf(Object) turns a null value into
        // that text.
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through with channelName still null.
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 获取手机系统版本号
     *
     * @return
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机厂商
     */
    public static String getSystemModel() {
        return Build.MANUFACTURER;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false before PackageManager is consulted.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed while keeping their data, so
            // those report true as well.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 检查权限
     *
     * @param context 上下文
     * @param apps    快捷方式或help对应应用
     * @param item
     */
    public static void checkPermissions(Context context, Activity activity, List<AddedApp> apps, int item) {
        // Below API 23 (M) there is no runtime permission check, so the shortcut is created
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ActivityCompat.checkSelfPermission(
                    context, "com.android.launcher.permission.INSTALL_SHORTCUT");
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // On this path the permission request uses request code 0, and no shortcut is made
                // here. Any follow-up depends on the Activity's permission-result callback.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, "com.android.launcher.permission.INSTALL_SHORTCUT")) {
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            new String[]{"com.android.launcher.permission.INSTALL_SHORTCUT"},
                            0);
                } else {
                    Toast.makeText(context, "需要开启权限", Toast.LENGTH_SHORT).show();
                    // 跳转到应用详情页手动开启权限
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Inside the M check this condition always holds, so the settings action with
                    // a "package:" URI is the path taken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    }
                    context.startActivity(localIntent);
                }
            } else {
                // Once the permission is granted, the shortcut is built immediately for
                // apps.get(item).
                JumpUtils.shortCut(context, apps, item);
            }
        } else {
            JumpUtils.shortCut(context, apps, item);
        }
    }
}
