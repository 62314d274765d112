/*
 * Single shared WeChat payment helper. init creates it and registers the app id, and getInstance
 * returns null until then. doPay checks that WeChat is installed, reads the order JSON into a
 * PayReq, requires all seven fields to be non-empty and sends the request. The result arrives
 * later through onResp, which calls the callback stored by the latest doPay and then clears it.
 */
package com.callavan.appmutiple.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WXPay {
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null, false);
        mWXApi.registerApp(wx_appid);
    }

    /**
     * Calling init again replaces the instance, and any pending callback on the old one is lost.
     */
    public static void init(Context context, String wx_appid) {
        mWXPay = new WXPay(context, wx_appid);
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    /**
     * pay_param is the JSON of the order: appid, noncestr, partnerid, prepayid, sign, timestamp, pkg.
     */
    public void doPay(String pay_param, WXPayResultCallBack callback) {
        // Kept before any check, so it is already stored when an early onError fires.
        mCallback = callback;
        if (!mWXApi.isWXAppInstalled()) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            // optString returns "" for a missing key, so missing fields fall through to the
            // emptiness check. JSONException only arises when the text is not a JSON object.
            JSONObject param = new JSONObject(pay_param);
            req.appId = param.optString("appid");
            req.partnerId = param.optString("partnerid");
            req.prepayId = param.optString("prepayid");
            // The JSON key is "pkg", not the name of the PayReq field it fills.
            req.packageValue = param.optString("pkg");
            req.nonceStr = param.optString("noncestr");
            req.timeStamp = param.optString("timestamp");
            req.sign = param.optString("sign");
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // If any one of the seven fields is empty, the call reports ERROR_PAY_PARAM (2) and sends
        // nothing.
        if (TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.partnerId) || TextUtils.isEmpty(req.prepayId)
                || TextUtils.isEmpty(req.packageValue) || TextUtils.isEmpty(req.nonceStr)
                || TextUtils.isEmpty(req.timeStamp) || TextUtils.isEmpty(req.sign)) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        mWXApi.sendReq(req);
    }

    /**
     * The payment result, handed on by the WeChat callback activity.
     */
    public void onResp(int error_code) {
        if (mCallback == null) {
            return;
        }
        // A code of 0 calls onSuccess, -1 calls onError(ERROR_PAY), which is 3, and -2 calls
        // onCancel. Any other code calls nothing, but the callback is still cleared.
        if (error_code == 0) {
            mCallback.onSuccess();
        } else if (error_code == -1) {
            mCallback.onError(ERROR_PAY);
        } else if (error_code == -2) {
            mCallback.onCancel();
        }
        // Cleared after every response, so a repeated onResp for the same payment is ignored.
        mCallback = null;
    }
}
