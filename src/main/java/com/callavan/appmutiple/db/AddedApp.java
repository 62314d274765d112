/*
 * LitePal row for an app added to the multi-run list. It holds the package, label, path, icon
 * bytes and clone count, plus the saved icon and name used to restore a disguised entry and the
 * base name used to number copies.
 */
package com.callavan.appmutiple.db;

import org.litepal.crud.DataSupport;

/**
 * 已添加的多开应用
 */
public class AddedApp extends DataSupport {
    /**
     * Primary key filled in by LitePal when the row is saved; there is no setter, and it stays 0
     * until then.
     */
    private int id;
    private String packageName;
    private String name;
    private String path;
    private byte[] icon;
    /**
     * Number of copies made of this package.
     */
    private int cloneCount;
    // 伪装前的原图标和原名称
    private byte[] original;
    private String named;
    // 原应用名，用于给多开编号
    private String nameItem;

    public int getId() {
        return id;
    }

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

    public byte[] getOriginal() {
        return original;
    }

    public void setOriginal(byte[] original) {
        this.original = original;
    }

    public String getNamed() {
        return named;
    }

    public void setNamed(String named) {
        this.named = named;
    }

    public void setNameItem(String nameItem) {
        this.nameItem = nameItem;
    }
}
