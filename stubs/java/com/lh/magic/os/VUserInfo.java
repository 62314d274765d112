// Plain stand-in for the app-virtualisation engine (a host program, not rebuilt).
package com.lh.magic.os;

public class VUserInfo {
    public int id;
    public String name;
    public int flags;

    public VUserInfo(int id, String name, int flags) {
        this.id = id;
        this.name = name;
        this.flags = flags;
    }
}
