// Plain stand-in for the WeChat SDK (sign-in and billing service, not rebuilt).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

/**
 * WeChat answers through the app's callback activity &lt;package&gt;.wxapi.WXEntryActivity, with
 * the extras below. Sign-in always gives a fresh code; a payment always comes back unpaid (-1).
 */
public class WXAPIFactory {
    public static final String EXTRA_TYPE = "wx_type";
    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_CODE = "wx_code";
    public static final String EXTRA_STATE = "wx_state";
    public static final String EXTRA_PREPAY_ID = "wx_prepay_id";

    /**
     * Unlike the real SDK, which hands each request to the WeChat app, this stub never contacts
     * WeChat and ignores appId and check.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean check) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                // Ignores the id and registers nothing with WeChat, as the real SDK does; it
                // always returns true.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String pkg = context.getPackageName();
                Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_TYPE, req.getType());
                if (req instanceof SendAuth.Req) {
                    intent.putExtra(EXTRA_ERR_CODE, 0)
                            .putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""))
                            .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                } else if (req instanceof PayReq) {
                    // A payment always fails with -1, and its answer goes to WXEntryActivity
                    // rather than to WXPayEntryActivity, where the real SDK sends pay results.
                    intent.putExtra(EXTRA_ERR_CODE, -1).putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                } else {
                    return false;
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                BaseResp resp;
                if (intent.getIntExtra(EXTRA_TYPE, 0) == SendAuth.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    auth.state = intent.getStringExtra(EXTRA_STATE);
                    resp = auth;
                } else if (intent.getIntExtra(EXTRA_TYPE, 0) == PayReq.TYPE) {
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                    resp = pay;
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
