/*
 * Wires LoginActivity's loginView to the view with id login_view and clears it on unbind; a
 * binding can be unbound only once.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.view.ui.LoginView;

/**
 * Binds and releases LoginActivity's loginView field.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming this field if login_view is missing or is not a
    // LoginView.
    target.loginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'loginView'", LoginView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the field makes a second unbind fail at the check above.
    this.target = null;

    target.loginView = null;
  }
}
