/*
 * Holds the settings view returned by Precondition.checkNotNull and calls getHd, whose body is
 * empty, on construction. The view's setPresenter is not called here.
 */
package com.callavan.appmutiple.presenter;

import android.support.annotation.NonNull;

import com.callavan.appmutiple.base.RxPresenter;
import com.callavan.appmutiple.presenter.contract.SettingContract;
import com.callavan.appmutiple.utils.Precondition;

public class SettingPresenter extends RxPresenter
        implements SettingContract.Presenter {

    private SettingContract.View mView;

    public SettingPresenter(@NonNull SettingContract.View mSettingView){
        mView = Precondition.checkNotNull(mSettingView);
        getHd();

    }
    @Override
    public void getHd() {
    }
}
