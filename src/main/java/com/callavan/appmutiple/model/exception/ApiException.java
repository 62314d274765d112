/*
 * Carries the failed request's throwable as the cause, together with a numeric code given at
 * construction. displayMessage starts null and changes only through setDisplayMessage.
 */
package com.callavan.appmutiple.model.exception;

/**
 * 请求出错时交给页面的异常，消息即原异常的文字
 */
public class ApiException extends Exception {
    private int code;
    private String displayMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
