/*
 * Binds the login view: the constructor stores the checked view and registers itself with it, and
 * getMsg has an empty body, so no request is made from here.
 */
package com.callavan.appmutiple.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.callavan.appmutiple.base.RxPresenter;
import com.callavan.appmutiple.presenter.contract.LoginContract;
import com.callavan.appmutiple.utils.Precondition;

public class LoginPresenter extends RxPresenter
        implements LoginContract.Presenter {

    LoginContract.View mView;
    private ProgressDialog progressDialog;

    public LoginPresenter(@NonNull LoginContract.View mLoginView
            ,Context mContext){

        mView = Precondition.checkNotNull(mLoginView);
        mView.setPresenter(this);
    }
    @Override
    public void getMsg(Context context) {
    }
}
