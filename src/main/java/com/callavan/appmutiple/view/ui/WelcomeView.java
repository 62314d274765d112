/*
 * Acts as a splash screen: initView schedules one task for 1500 ms later that reads the stored
 * nickname and opens either the login screen or the main screen, then fades out and closes the
 * WelcomeActivity. Detaching from the window drops that task. The presenter methods are empty, so
 * the choice rests on the stored preference alone.
 */
package com.callavan.appmutiple.view.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.LineView;
import com.callavan.appmutiple.presenter.contract.WelcomeContract;
import com.callavan.appmutiple.utils.JumpUtils;
import com.callavan.appmutiple.utils.Precondition;
import com.callavan.appmutiple.view.activities.WelcomeActivity;

public class WelcomeView extends LineView<WelcomeContract.Presenter> implements WelcomeContract.View{
    // A Handler built without a Looper uses the current thread's Looper. The view must be built on
    // a thread that has one, such as the main thread.
    private final Handler handler = new Handler();

    public WelcomeView(Context context) {
        super(context);
    }

    public WelcomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext,R.layout.activity_welcome_view,this);
    }

    @Override
    protected void initView() {
        // The task casts mContext to WelcomeActivity, so the view must be hosted by that activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断是否登录
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                String nickName = sharedPreferences.getString("wxnickname", "mutiple");
                // "mutiple" is the default when no nickname is saved, so a missing key means not
                // logged in; a saved nickname that is literally "mutiple" also leads to login.
                if (nickName.equals("mutiple")) {
                    JumpUtils.jumpToLoginAct(mContext);
                    ((WelcomeActivity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((WelcomeActivity) mContext).finish();
                } else {
                    JumpUtils.jumpToMainInfoAct(mContext);
                    ((WelcomeActivity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((WelcomeActivity) mContext).finish();
                }

            }
        }, 1500);
    }

    /**
     * Leaving the splash screen before the delay cancels the pending jump.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void jumpMain() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void setPresenter(WelcomeContract.Presenter presenter) {
        mPresenter = Precondition.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }
}
