/*
 * Same fields as the db holder; AppInfoGenerator fills one per listed non-system app.
 */
package com.callavan.appmutiple.entity;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public Drawable icon;
    public String packageName;
    public CharSequence name;
    public int cloneCount;
    public boolean fastOpen;
    public String path;
}
