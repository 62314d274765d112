/*
 * Contract for the welcome screen. The view reports isActive and can be told to jumpMain, and the
 * presenter adds nothing to BasePresenter.
 */
package com.callavan.appmutiple.presenter.contract;

import com.callavan.appmutiple.base.BasePresenter;
import com.callavan.appmutiple.base.BaseView;

public interface WelcomeContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void jumpMain();
    }

    interface Presenter extends BasePresenter {
    }
}
