/*
 * Contract for the usage guide. showList takes titles and descriptions as parallel lists matched
 * by index, which is how UsagePresenter fills them.
 */
package com.callavan.appmutiple.presenter.contract;

import com.callavan.appmutiple.base.BasePresenter;
import com.callavan.appmutiple.base.BaseView;

import java.util.List;

public interface UsageContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void showList(List<String> titles, List<String> descriptions);
    }

    interface Presenter extends BasePresenter {
    }
}
