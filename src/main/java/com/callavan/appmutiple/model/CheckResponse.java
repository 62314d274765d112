/*
 * Holds the update-check reply. The code and msg fields can only be set, and only the ret payload,
 * an UpdateBean, can be read back.
 */
package com.callavan.appmutiple.model;

/**
 * 检查更新接口的返回
 */
public class CheckResponse {
    private int code;
    private String msg;
    private UpdateBean ret;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UpdateBean getRet() {
        return ret;
    }

    public void setRet(UpdateBean ret) {
        this.ret = ret;
    }
}
