/*
 * Contract for the main screen. The presenter offers getMsg and getPayCount, both taking a
 * Context, and the view reports isActive and receives the full AddedApp list through getItems.
 */
package com.callavan.appmutiple.presenter.contract;

import android.content.Context;

import com.callavan.appmutiple.base.BasePresenter;
import com.callavan.appmutiple.base.BaseView;
import com.callavan.appmutiple.db.AddedApp;

import java.util.List;

public interface MainContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void getItems(List<AddedApp> listAll);
    }

    interface Presenter extends BasePresenter {
        void getMsg(Context context);

        void getPayCount(Context context);
    }
}
