/*
 * LitePal row describing an app installed on the device: package, label, path, icon bytes and
 * clone count, plus a public tag used to group list entries.
 */
package com.callavan.appmutiple.db;

import org.litepal.crud.DataSupport;

/**
 * 本机已安装的应用
 */
public class UseInfo extends DataSupport {
    /**
     * Filled in by LitePal as the primary key; this class exposes no accessor for it.
     */
    private int id;
    private String packageName;
    private String name;
    private String path;
    private byte[] icon;
    private int cloneCount;
    // 列表分组标题
    public String tag;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public int getCloneCount() {
        return cloneCount;
    }

    public void setCloneCount(int cloneCount) {
        this.cloneCount = cloneCount;
    }
}
