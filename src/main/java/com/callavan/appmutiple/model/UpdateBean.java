/*
 * Holds the details of a newer version: download URL, whether the update is forced, its change
 * text, version code and name, a checksum string and a size.
 */
package com.callavan.appmutiple.model;

/**
 * 新版本信息
 */
public class UpdateBean {
    private String url;
    /**
     * When true, the update is marked as mandatory rather than optional.
     */
    private boolean force;
    private String updatetext;
    /**
     * Numeric version, which can be compared with the installed version code; versionname is the
     * text shown to the user.
     */
    private int versioncode;
    private String versionname;
    private String v_sha1;
    private long v_size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUpdatetext() {
        return updatetext;
    }

    public void setUpdatetext(String updatetext) {
        this.updatetext = updatetext;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public void setV_sha1(String v_sha1) {
        this.v_sha1 = v_sha1;
    }

    public long getV_size() {
        return v_size;
    }

    public void setV_size(long v_size) {
        this.v_size = v_size;
    }
}
