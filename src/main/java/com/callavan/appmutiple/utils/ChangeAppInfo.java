/*
 * Maps the stored UseInfo and AddedApp records onto AppInfo, copying package name, clone count,
 * name and path and decoding the stored icon bytes into a Drawable through AppTool.Byte2Drawable.
 * Both methods return null for null input.
 */
package com.callavan.appmutiple.utils;

import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.db.AppInfo;
import com.callavan.appmutiple.db.UseInfo;

public class ChangeAppInfo {
    public static AppInfo useInfoToAppInfo(UseInfo useInfo){
        AppInfo appInfo = null;
        if(useInfo != null) {
            appInfo = new AppInfo();
            appInfo.packageName = useInfo.getPackageName();
            appInfo.cloneCount = useInfo.getCloneCount();
            appInfo.name = useInfo.getName();
            appInfo.path = useInfo.getPath();
            // An empty icon array yields a null icon, while a null array throws inside
            // byteToBitmap.
            appInfo.icon = AppTool.Byte2Drawable(useInfo.getIcon());
            // Only records converted from UseInfo set fastOpen, which makes addApp add the extra
            // install flag and handleOptApp skip preOpt.
            appInfo.fastOpen = true;
        }
        return appInfo;
    }

    public static AppInfo addedToAppInfo(AddedApp addedApp){
        AppInfo appInfo = null;
        if(addedApp != null){
            appInfo = new AppInfo();
            appInfo.packageName = addedApp.getPackageName();
            appInfo.cloneCount = addedApp.getCloneCount();
            appInfo.name = addedApp.getName();
            appInfo.path = addedApp.getPath();
            appInfo.icon = AppTool.Byte2Drawable(addedApp.getIcon());
        }

        return appInfo;
    }
}
