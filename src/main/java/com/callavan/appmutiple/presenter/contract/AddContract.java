/*
 * Contract for the add-app screen. The presenter's appList takes no arguments, and the view
 * receives UseInfo rows as two lists through showList or as one more list through showNextList.
 */
package com.callavan.appmutiple.presenter.contract;

import com.callavan.appmutiple.base.BasePresenter;
import com.callavan.appmutiple.base.BaseView;
import com.callavan.appmutiple.db.UseInfo;

import java.util.List;

public interface AddContract {
    interface View extends BaseView<Presenter> {
        void showList(List<UseInfo> useInfos, List<UseInfo> list);

        void showNextList(List<UseInfo> useInfos);
    }

    interface Presenter extends BasePresenter {
        void appList();
    }
}
