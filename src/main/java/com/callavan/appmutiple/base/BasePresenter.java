/*
 * Presenter contract: attachView binds a view of type T, and detachView releases it.
 */
package com.callavan.appmutiple.base;

/**
 *
 * MVP的Presenter基类
 */

public interface BasePresenter<T> {
    void attachView(T v);
    void detachView();
}
