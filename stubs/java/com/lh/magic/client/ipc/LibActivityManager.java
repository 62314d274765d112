// Plain stand-in for the app-virtualisation engine (a host program, not rebuilt).
package com.lh.magic.client.ipc;

import android.content.Intent;

import com.lh.magic.client.core.LibCore;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts apps from the host and keeps which (package, user) pairs run.
 */
public class LibActivityManager {
    private static final LibActivityManager sInstance = new LibActivityManager();
    private final Set<String> running = new HashSet<>();

    public static LibActivityManager get() {
        return sInstance;
    }

    public void startActivity(Intent intent, int userId) {
        if (intent == null) {
            return;
        }
        // Started by the host as a normal new task; the pair then counts as running until
        // killAppByPkg or reset, whatever the app itself does.
        Intent start = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LibCore.get().getContext().startActivity(start);
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        synchronized (running) {
            running.add(pkg + "/" + userId);
        }
    }

    public void killAppByPkg(String pkg, int userId) {
        synchronized (running) {
            running.remove(pkg + "/" + userId);
        }
    }

    public boolean isAppRunning(String pkg, int userId) {
        synchronized (running) {
            return running.contains(pkg + "/" + userId);
        }
    }

    /** Engine start: nothing runs. */
    public void reset() {
        synchronized (running) {
            running.clear();
        }
    }
}
