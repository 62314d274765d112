/*
 * Looks up CropView's finish button, cancel button and crop view by id in a source view, failing
 * if any is missing or has the wrong type. unbind clears them again.
 */
package com.callavan.appmutiple.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.kevin.crop.view.UCropView;

public class CropView_ViewBinding implements Unbinder {
  private CropView target;

  @UiThread
  public CropView_ViewBinding(CropView target) {
    // With one argument, the target itself is the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public CropView_ViewBinding(CropView target, View source) {
    this.target = target;

    target.finish = Utils.findRequiredViewAsType(source, R.id.finish_crop, "field 'finish'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_crop, "field 'cancel'", Button.class);
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.mCropView, "field 'mUCropView'", UCropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropView target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.cancel = null;
    target.mUCropView = null;
  }
}
