// Plain stand-in for the WeChat SDK (sign-in and billing service, not rebuilt).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
