/*
 * Assigns WelcomeActivity's welcomeView from the view with id welcome_view and nulls it again on
 * unbind, which may happen only once.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.view.ui.WelcomeView;

/**
 * Binds and releases WelcomeActivity's welcomeView field.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With no root passed, the window's decor view is searched, so setContentView has to come
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming this field when welcome_view is absent or is not a
    // WelcomeView.
    target.welcomeView = Utils.findRequiredViewAsType(source, R.id.welcome_view, "field 'welcomeView'", WelcomeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind fails at the check above.
    this.target = null;

    target.welcomeView = null;
  }
}
