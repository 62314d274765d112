package com.callavan.appmutiple.base;

/**
 * MVP的View基类
 */

public interface BaseView<T> {
    /**
     * 绑定Presenter
     * @param presenter presenter对象
     */
    void setPresenter(T presenter);

    /**
     * 统一的错误显示
     * @param error 错误信息
     */
    void showError(final String error);
}
