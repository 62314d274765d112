/*
 * Binds the feedback view: the constructor stores the checked view, registers itself and calls
 * sendMsg, whose body is empty, so creating the presenter sends nothing.
 */
package com.callavan.appmutiple.presenter;

import android.support.annotation.NonNull;

import com.callavan.appmutiple.base.RxPresenter;
import com.callavan.appmutiple.presenter.contract.FeedbackContract;
import com.callavan.appmutiple.utils.Precondition;

public class FeedbackPresenter extends RxPresenter
        implements FeedbackContract.Presenter {

    FeedbackContract.View mView;

    public FeedbackPresenter(@NonNull FeedbackContract.View mFeedbackView){
        mView = Precondition.checkNotNull(mFeedbackView);
        mView.setPresenter(this);

        sendMsg();
    }

    @Override
    public void sendMsg() {
    }
}
