/*
 * Connects an inflated FeedbackView to its title, the two text inputs, the counter, the submit
 * button and both back controls. Only the back row gets a click listener; every other view is just
 * stored in a field for FeedbackView's own code. A missing id or a wrong view type throws while
 * the constructor runs, so the layout must already be inflated under source.
 */
package com.callavan.appmutiple.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;

/**
 * Assigns FeedbackView's bound fields from views found under source and wires the back row to
 * onClick(). unbind() undoes both.
 */
public class FeedbackView_ViewBinding implements Unbinder {
  private FeedbackView target;

  /**
   * Holds the back row separately so unbind() can still clear its listener after the target's
   * mBack field is nulled.
   */
  private View backView;

  @UiThread
  public FeedbackView_ViewBinding(FeedbackView target) {
    // With one argument, the target view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public FeedbackView_ViewBinding(final FeedbackView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.ET_200, "field 'contentEdit'", EditText.class);
    target.qqEdit = Utils.findRequiredViewAsType(source, R.id.ET_QQ, "field 'qqEdit'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.inputCount = Utils.findRequiredViewAsType(source, R.id.inputNu, "field 'inputCount'", TextView.class);
    // The back row is fetched untyped first so the same view becomes both mBack and the view that
    // carries the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    backView = view;
    // Repeated taps within one main-thread cycle are collapsed into a single onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // R.id.button_back is a different view from the R.id.back row above; this one is stored in the
    // field with no listener attached.
    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackView target = this.target;
    // Because target is nulled next, a repeat unbind() throws here rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentEdit = null;
    target.qqEdit = null;
    target.submit = null;
    target.inputCount = null;
    target.mBack = null;
    target.back = null;

    // The listener refers to target, so removing it keeps the view from holding the FeedbackView.
    backView.setOnClickListener(null);
    backView = null;
  }
}
