/*
 * Subscriber base that converts any error with ExceptionEngine and passes the result to the
 * ApiException overload. Subclasses implement that overload along with onNext and onCompleted.
 */
package com.callavan.appmutiple.model.net;

import com.callavan.appmutiple.engine.ExceptionEngine;
import com.callavan.appmutiple.model.exception.ApiException;

import rx.Subscriber;

/**
 * 请求回调，错误统一经ExceptionEngine转换
 */
public abstract class MyObserver<T> extends Subscriber<T> {

    /**
     * Overriding this in a subclass would skip the ExceptionEngine conversion.
     */
    @Override
    public void onError(Throwable e) {
        onError(ExceptionEngine.handleException(e));
    }

    protected abstract void onError(ApiException ex);
}
