/*
 * Connects LoginView to its layout. The constructor finds the login button and the agreement text
 * inside the source view, assigns them to the view's fields, and sends button clicks to onClick;
 * unbind undoes all of this.
 */
package com.callavan.appmutiple.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View wxLoginView;

  @UiThread
  public LoginView_ViewBinding(LoginView target) {
    // Searches the target itself for the views.
    this(target, target);
  }

  @UiThread
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wxLogin, "field 'wxLogin_btn' and method 'onClick'");
    target.wxLogin_btn = Utils.castView(view, R.id.wxLogin, "field 'wxLogin_btn'", Button.class);
    wxLoginView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one tap
    // leads to a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.xieYi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieYi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxLogin_btn = null;
    target.xieYi = null;

    // The listener is removed through the saved button reference, because the target's field was
    // just set to null.
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
