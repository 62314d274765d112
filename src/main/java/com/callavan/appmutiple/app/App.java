/*
 * Sets up the application process: it stores the process-wide instance, then initialises LitePal,
 * starts the LibCore engine, sets up update configuration and starts the keep-alive service.
 */
package com.callavan.appmutiple.app;

import android.app.Application;

import com.callavan.appmutiple.model.net.UpdateConfig;
import com.callavan.appmutiple.utils.JumpUtils;
import com.lh.magic.client.core.LibCore;

import org.litepal.LitePal;

/**
 * 应用入口：数据库、多开引擎、更新配置、保活服务
 */
public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other setup calls so that any of them can already reach getInstance().
        instance = this;
        LitePal.initialize(this);
        LibCore.get().startup(this);
        UpdateConfig.init(this);
        JumpUtils.startKeepAliveService(this);
    }
}
