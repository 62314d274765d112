// Plain stand-in for the WeChat SDK (sign-in and billing service, not rebuilt).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
