/*
 * Looks up the view with id setting_view for SettingActivity's settingView field and nulls that
 * field on unbind, which can run once.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.view.ui.SettingView;

/**
 * Binds and releases SettingActivity's settingView field.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity must already have its layout or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if setting_view is missing or is not
    // a SettingView.
    target.settingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'settingView'", SettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the exception above instead of a second
    // pass.
    this.target = null;

    target.settingView = null;
  }
}
