// Plain stand-in for the app-virtualisation engine (a host program, not rebuilt).
package com.lh.magic.client.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lh.magic.client.ipc.LibActivityManager;
import com.lh.magic.os.VUserManager;
import com.lh.magic.remote.InstallResult;
import com.lh.magic.remote.InstalledAppInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * The engine core: packages installed in the engine and the users that hold them, kept in memory.
 * Apps are found and launched through the host's real PackageManager.
 */
public class LibCore {
    private static final LibCore sInstance = new LibCore();
    private final Map<String, String> apks = new HashMap<>();
    private final Map<String, TreeSet<Integer>> users = new HashMap<>();
    private Context context;

    public interface OnEmitShortcutListener {
        Bitmap getIcon(Bitmap originIcon);

        String getName(String originName);
    }

    public static LibCore get() {
        return sInstance;
    }

    /** Engine start: keeps the application context, and begins with nothing installed. */
    public synchronized void startup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        apks.clear();
        users.clear();
        VUserManager.get().reset();
        LibActivityManager.get().reset();
    }

    public synchronized Context getContext() {
        return context;
    }

    public String getHostPkg() {
        return getContext().getPackageName();
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String pkg, int flags) {
        TreeSet<Integer> ids = users.get(pkg);
        if (ids == null) {
            return null;
        }
        int[] arr = new int[ids.size()];
        int i = 0;
        for (int id : ids) {
            arr[i++] = id;
        }
        return new InstalledAppInfo(pkg, apks.get(pkg), arr);
    }

    /** Installs for user 0 the host package whose APK is at apkPath. */
    public synchronized InstallResult installPackage(String apkPath, int flags) {
        InstallResult result = new InstallResult();
        // Nothing is copied or installed here: the path must equal the sourceDir of a package the
        // host already has, or isSuccess stays false, and flags is ignored.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && apkPath != null && apkPath.equals(info.applicationInfo.sourceDir)) {
                apks.put(info.packageName, apkPath);
                if (!users.containsKey(info.packageName)) {
                    users.put(info.packageName, new TreeSet<>());
                }
                users.get(info.packageName).add(0);
                result.isSuccess = true;
                break;
            }
        }
        return result;
    }

    public synchronized boolean installPackageAsUser(int userId, String pkg) {
        if (!users.containsKey(pkg) || VUserManager.get().getUserInfo(userId) == null) {
            return false;
        }
        users.get(pkg).add(userId);
        return true;
    }

    /** The package goes from the engine when its last user is gone. */
    public synchronized boolean uninstallPackage(String pkg, int userId) {
        TreeSet<Integer> ids = users.get(pkg);
        if (ids == null || !ids.remove(userId)) {
            return false;
        }
        if (ids.isEmpty()) {
            users.remove(pkg);
            apks.remove(pkg);
        }
        LibActivityManager.get().killAppByPkg(pkg, userId);
        return true;
    }

    /** Nothing to optimise in the stand-in; fails for a package the engine does not hold. */
    public synchronized void preOpt(String pkg) throws IOException {
        if (!users.containsKey(pkg)) {
            throw new IOException("not installed: " + pkg);
        }
    }

    public Intent getLaunchIntent(String pkg, int userId) {
        // userId is ignored: the host's own launch intent for pkg comes back, or null when the
        // host has no launcher entry for it, so no per-user clone is started.
        return getContext().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /** The stand-in shows no loading page. */
    public void setLoadingPage(Intent intent, Activity activity) {
    }

    /** Asks the launcher for a shortcut to the clone, with the listener's name and icon. */
    public boolean createShortcut(int userId, String pkg, OnEmitShortcutListener listener) {
        synchronized (this) {
            if (!users.containsKey(pkg) || !users.get(pkg).contains(userId)) {
                return false;
            }
        }
        PackageManager pm = getContext().getPackageManager();
        ApplicationInfo app;
        try {
            app = pm.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String name = app.loadLabel(pm).toString();
        Bitmap icon = toBitmap(app.loadIcon(pm));
        if (listener != null) {
            String newName = listener.getName(name);
            Bitmap newIcon = listener.getIcon(icon);
            name = newName != null ? newName : name;
            icon = newIcon != null ? newIcon : icon;
        }
        // The shortcut opens the host's installed app by package, with userId only as an extra,
        // not a clone running inside the engine.
        Intent target = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(pkg).putExtra("userId", userId);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        getContext().sendBroadcast(shortcut);
        return true;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
