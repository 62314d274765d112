/*
 * Contract for the login screen. The presenter's getMsg takes a Context, and the view reports
 * isActive and receives two strings through its own getMsg.
 */
package com.callavan.appmutiple.presenter.contract;

import android.content.Context;

import com.callavan.appmutiple.base.BasePresenter;
import com.callavan.appmutiple.base.BaseView;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void getMsg(String wxid, String wxappkey);
    }

    interface Presenter extends BasePresenter {
        void getMsg(Context context);
    }
}
