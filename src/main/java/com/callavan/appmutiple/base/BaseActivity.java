/*
 * Base activity for every screen. On create it makes the status bar translucent, registers the
 * activity with ActivityManager and reports the app start to the push agent. It logs each
 * lifecycle step and reports pause and resume to analytics. On destroy it unregisters the
 * activity, unbinds the view binder and drops the presenter. Subclasses are expected to fill
 * unbinder and mPresenter.
 */
package com.callavan.appmutiple.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Unbinder;

import com.callavan.appmutiple.utils.ActivityManager;
import com.callavan.appmutiple.utils.KL;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 所有activity的基类
 *
 */

public class BaseActivity<T extends BasePresenter> extends SupportActivity {
    protected T mPresenter;
    /**
     * Subclasses assign this; onDestroy unbinds it only when it is non-null.
     */
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs right after super.onCreate, so an override should call super to keep the
        // translucent status bar and the registration that onDestroy undoes.
        initView();
        PushAgent.getInstance(this).onAppStart();
        KL.e(getClass(), "--------->onCreate");
    }

    protected void initView(){
        setTranslucentStatus(true);
        ActivityManager.getInstance(this).registerApp(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        KL.e(getClass(), "----------------->onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KL.e(getClass(), "-------------->onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        KL.e(getClass(), "------------------>onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        KL.e(getClass(), "------------------->onResume");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KL.e(getClass(), "----------------------->onDestroy");

        ActivityManager.getInstance(this).unregisterApp(this);
        if (unbinder != null)
            unbinder.unbind();
        mPresenter = null;
    }

    /**
     * 设置透明状态 ,如果手机版本在 19以上，设置状态透明 4.4以下的手机不做处理
     *
     * @param status true表示透明，反之
     */

    protected void setTranslucentStatus(boolean status) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (status) {
                // OR sets only the translucent-status bit, and the AND with its complement below
                // clears only that bit, so the other window flags keep their values.
                lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                lp.flags = lp.flags & (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            window.setAttributes(lp);
        }
    }
}
