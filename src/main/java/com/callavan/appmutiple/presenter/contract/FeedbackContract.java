/*
 * Contract for the feedback screen. The view adds nothing to BaseView, and the presenter exposes
 * only a no-argument sendMsg.
 */
package com.callavan.appmutiple.presenter.contract;

import com.callavan.appmutiple.base.BasePresenter;
import com.callavan.appmutiple.base.BaseView;

public interface FeedbackContract {
    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        void sendMsg();
    }
}
