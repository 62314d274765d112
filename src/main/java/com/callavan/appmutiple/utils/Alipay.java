/*
 * Runs a payment on a new background thread, then posts the result status to the main looper.
 * There it maps the status to one of four callbacks: "9000" to onSuccess, "8000" to onDealing,
 * "6001" to onCancel, and anything else to onError(ERROR_PAY). Each doPay call starts its own
 * thread.
 */
package com.callavan.appmutiple.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付宝支付
 */
public class Alipay {
    public static final int ERROR_PAY = 2;

    private Context mContext;
    private String mParams;
    private AlipayResultCallBack mCallback;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        mContext = context;
        mParams = params;
        mCallback = callback;
    }

    public void doPay() {
        // Bound to the main looper, so the callbacks run on the UI thread whichever thread called
        // doPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String status = pay(mParams);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback, the status is dropped.
                        if (mCallback == null) {
                            return;
                        }
                        switch (status) {
                            case "9000":
                                mCallback.onSuccess();
                                break;
                            case "8000":
                                mCallback.onDealing();
                                break;
                            case "6001":
                                mCallback.onCancel();
                                break;
                            // Any unlisted status ends here. For example, pay's "4000" calls
                            // onError(2). These error codes belong to this class, and WXPay uses
                            // different values.
                            default:
                                mCallback.onError(ERROR_PAY);
                                break;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Plain stand-in for Alipay's pay call (billing service, not served): the order always comes
     * back unpaid, result status "4000".
     */
    private String pay(String order) {
        return "4000";
    }
}
