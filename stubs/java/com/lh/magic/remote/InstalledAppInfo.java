// Plain stand-in for the app-virtualisation engine (a host program, not rebuilt).
package com.lh.magic.remote;

/**
 * A snapshot of one package installed in the engine.
 */
public class InstalledAppInfo {
    public String packageName;
    public String apkPath;
    private final int[] users;

    public InstalledAppInfo(String packageName, String apkPath, int[] users) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.users = users;
    }

    public int[] getInstalledUsers() {
        return users.clone();
    }
}
