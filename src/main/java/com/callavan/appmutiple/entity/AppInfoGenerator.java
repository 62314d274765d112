/*
 * Builds the list of user-installed apps. getInstalledApps reads the package manager's list and
 * passes the conversion to SyncTool, returning a Promise that resolves with the list or rejects
 * with a Throwable. The conversion skips the host package, system apps and entries without an APK
 * path. For each remaining app it loads the icon and label, and it takes the clone count from the
 * number of users LibCore reports the package as installed under. Apps listed by getInstalledApps
 * always get fastOpen set to true.
 */
package com.callavan.appmutiple.entity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.callavan.appmutiple.utils.SyncTool;
import com.lh.magic.client.core.LibCore;
import com.lh.magic.remote.InstalledAppInfo;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

public class AppInfoGenerator {

    public Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context) {
        return SyncTool.get().when(() -> convertPackageInfoToAppData(context, context.getPackageManager().getInstalledPackages(0), true));
    }

    private static boolean isSystemApplication(PackageInfo packageInfo) {
        // Tests the FLAG_SYSTEM bit; updated system apps also carry it, so they are skipped too.
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private List<AppInfo> convertPackageInfoToAppData(Context context, List<PackageInfo> pkgList, boolean fastOpen) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> list = new ArrayList<>(pkgList.size());
        String hostPkg = LibCore.get().getHostPkg();

        for (PackageInfo pkg : pkgList) {
            if (hostPkg.equals(pkg.packageName) || isSystemApplication(pkg)) {
                continue;
            }

            ApplicationInfo applicationInfo = pkg.applicationInfo;
            String path = applicationInfo.sourceDir;
            if (path == null) {
                continue;
            }

            AppInfo info = new AppInfo();
            info.packageName = pkg.packageName;
            info.fastOpen = fastOpen;
            info.path = path;
            info.icon = applicationInfo.loadIcon(pm);
            info.name = applicationInfo.loadLabel(pm);

            InstalledAppInfo installedAppInfo = LibCore.get().getInstalledAppInfo(pkg.packageName, 0);
            // Apps that LibCore does not know keep cloneCount at 0; for example, two installed
            // users give a count of 2.
            if (installedAppInfo != null) {
                info.cloneCount = installedAppInfo.getInstalledUsers().length;
            }
            list.add(info);
        }
        return list;
    }
}
