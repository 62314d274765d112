/*
 * Receives the result intent that the WeChat SDK delivers after sign-in or payment. It processes
 * that intent with this activity as the event handler, then closes at once. Sign-in results leave
 * here only through the shared "user" preferences; payment results are passed to the WXPay
 * singleton, if one exists.
 */
package com.callavan.appmutiple.wxapi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.callavan.appmutiple.utils.WXPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's callback: stores the sign-in code for LoginActivity and hands payment results to WXPay.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // The app id is read from the stored "wxid" preference. handleIntent parses the intent and
        // calls onReq or onResp on this activity.
        WXAPIFactory.createWXAPI(this, preferences.getString("wxid", ""), false).handleIntent(getIntent(), this);
        // The activity only relays the result, so it closes right after handling the intent.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // errCode 0 is success. A failed or cancelled sign-in writes nothing, so any earlier
            // wxcode stays in place.
            if (resp.errCode == 0) {
                SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                editor.putString("wxcode", ((SendAuth.Resp) resp).code);
                editor.apply();
            }
        } else if (resp instanceof PayResp && WXPay.getInstance() != null) {
            // When WXPay.getInstance() returns null, the payment result is dropped.
            WXPay.getInstance().onResp(resp.errCode);
        }
    }
}
