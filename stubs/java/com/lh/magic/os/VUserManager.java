// Plain stand-in for the app-virtualisation engine (a host program, not rebuilt).
package com.lh.magic.os;

import java.util.Map;
import java.util.TreeMap;

/**
 * The engine's virtual users, kept in memory. User 0 exists from the start.
 */
public class VUserManager {
    private static final VUserManager sInstance = new VUserManager();
    private final Map<Integer, VUserInfo> users = new TreeMap<>();

    private VUserManager() {
        reset();
    }

    public static VUserManager get() {
        return sInstance;
    }

    /** Engine start: only user 0 is left. */
    public synchronized void reset() {
        users.clear();
        users.put(0, new VUserInfo(0, "0", 0));
    }

    public synchronized VUserInfo getUserInfo(int id) {
        return users.get(id);
    }

    /** The new user takes the lowest free id. */
    public synchronized VUserInfo createUser(String name, int flags) {
        int id = 0;
        while (users.containsKey(id)) {
            id++;
        }
        VUserInfo info = new VUserInfo(id, name, flags);
        users.put(id, info);
        return info;
    }
}
