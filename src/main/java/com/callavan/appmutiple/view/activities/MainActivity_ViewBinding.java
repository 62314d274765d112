/*
 * Sets MainActivity's mainView to the view with id mainView found under the root, and nulls it on
 * the one unbind allowed.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.view.ui.MainView;

/**
 * Binds and releases MainActivity's mainView field.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so the content view must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // An absent id or a view of another type throws IllegalStateException naming mainView.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", MainView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any later unbind now meets a null target and throws.
    this.target = null;

    target.mainView = null;
  }
}
