/*
 * Callback for a raw HTTP call: onFinish receives the response text and onError the failure.
 */
package com.callavan.appmutiple.model.net;

public interface HttpCallbackListener {

    void onFinish(String response);

    void onError(Exception e);
}
