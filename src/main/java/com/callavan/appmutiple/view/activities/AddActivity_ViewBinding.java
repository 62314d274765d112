/*
 * Looks up AddActivity's AddView by the addview id and stores it in the activity's field; unbind
 * then nulls that field and may run only once.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.view.ui.AddView;

/**
 * Binds and releases AddActivity's addView field.
 */
public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  @UiThread
  public AddActivity_ViewBinding(AddActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding or the
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivity_ViewBinding(AddActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent or the view is not
    // an AddView.
    target.addView = Utils.findRequiredViewAsType(source, R.id.addview, "field 'addView'", AddView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a second unbind fails at the check above.
    this.target = null;

    target.addView = null;
  }
}
