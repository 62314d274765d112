/*
 * Fills UsageActivity.usageView with the view whose id is usageview, and clears that field again
 * when the binding is released.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.view.ui.UsageView;

public class UsageActivity_ViewBinding implements Unbinder {
  private UsageActivity target;

  @UiThread
  public UsageActivity_ViewBinding(UsageActivity target) {
    // When no root view is given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsageActivity_ViewBinding(UsageActivity target, View source) {
    this.target = target;

    // The view is required: a missing view or one of another type fails here, and the quoted field
    // name goes into that error.
    target.usageView = Utils.findRequiredViewAsType(source, R.id.usageview, "field 'usageView'", UsageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsageActivity target = this.target;
    // unbind works once: it nulls target, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usageView = null;
  }
}
