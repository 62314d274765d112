/*
 * Fills FeedbackActivity's feedbackView from the view with id feedback_view under the given root,
 * and nulls it again on a single unbind.
 */
package com.callavan.appmutiple.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.view.ui.FeedbackView;

/**
 * Binds and releases FeedbackActivity's feedbackView field.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view spans the whole window, so setContentView must have run already or the
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a FeedbackView throws IllegalStateException with this
    // field's description in the message.
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FeedbackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear the field twice.
    this.target = null;

    target.feedbackView = null;
  }
}
