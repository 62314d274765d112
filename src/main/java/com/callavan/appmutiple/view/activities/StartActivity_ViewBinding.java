/*
 * Fills StartActivity's imageView and waveView from the ids start_icon and waveView under the
 * root, and nulls both on a single unbind.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.widget.WaveView;

/**
 * Binds and releases StartActivity's imageView and waveView fields.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // The whole window is searched, so both views must be in the layout already set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // Fields bind in order: if start_icon is missing or not an ImageView, the
    // IllegalStateException leaves waveView unassigned too.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.start_icon, "field 'imageView'", ImageView.class);
    // Fails the same way, naming waveView, when that id is absent or its view is not a WaveView.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.imageView = null;
    target.waveView = null;
  }
}
