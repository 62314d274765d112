/*
 * Hosts the settings screen. It sets the settings layout and binds settingView with ButterKnife,
 * then keeps the returned Unbinder in the inherited unbinder field.
 */
package com.callavan.appmutiple.view.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.base.BaseActivity;
import com.callavan.appmutiple.view.ui.SettingView;

/**
 * Settings screen; hosts the SettingView, which does the work itself.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_view)
    SettingView settingView;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because R.id.setting_view has to exist in the window before
        // the binding looks it up.
        unbinder = ButterKnife.bind(this);
    }
}
