/*
 * Holds the view only between attachView and detachView; after detachView, mView is null, so
 * subclasses must check it before use.
 */
package com.callavan.appmutiple.base;

/**
 * Presenter基类
 */
public class RxPresenter<T> implements BasePresenter<T> {
    protected T mView;

    @Override
    public void attachView(T v) {
        mView = v;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
