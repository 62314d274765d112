/*
 * Mutable record of one app: icon, package, label, clone count, fast-open flag and APK path.
 */
package com.callavan.appmutiple.db;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public Drawable icon;
    public String packageName;
    public CharSequence name;
    public int cloneCount;
    public boolean fastOpen;
    public String path;
}
