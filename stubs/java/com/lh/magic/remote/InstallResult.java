// Plain stand-in for the app-virtualisation engine (a host program, not rebuilt).
package com.lh.magic.remote;

public class InstallResult {
    public boolean isSuccess;
}
