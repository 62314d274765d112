/*
 * Contract for the history screen. The presenter's onRefresh takes a Context, and the view is
 * handed a single HistoryType result through showMsg.
 */
package com.callavan.appmutiple.presenter.contract;

import android.content.Context;

import com.callavan.appmutiple.base.BasePresenter;
import com.callavan.appmutiple.base.BaseView;
import com.callavan.appmutiple.model.HistoryType;

public interface HistoryContract {
    interface View extends BaseView<Presenter> {
        void showMsg(HistoryType msgInfo);
    }

    interface Presenter extends BasePresenter {
        void onRefresh(Context context);
    }
}
