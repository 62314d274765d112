/*
 * Connects an inflated UsageView to its list, title, feedback label and back row. Taps on the back
 * row go to UsageView.onClick(View) together with the tapped view. Lookups throw during
 * construction if an id is missing or the view has the wrong type. unbind() clears the fields and
 * the listener, and is allowed only once.
 */
package com.callavan.appmutiple.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Assigns UsageView's bound fields from views found under source and wires the back row to
 * onClick(). unbind() undoes both.
 */
public class UsageView_ViewBinding implements Unbinder {
  private UsageView target;

  /**
   * Kept so the listener can still be removed after unbind() has nulled target.mBack.
   */
  private View backView;

  @UiThread
  public UsageView_ViewBinding(UsageView target) {
    // With one argument, the target view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public UsageView_ViewBinding(final UsageView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_usage, "field 'recyclerView'", EasyRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    // The feedback field is filled from the view with id R.id.history_list.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'feedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    backView = view;
    // The debouncing wrapper drops additional taps until the main thread has run once more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screen bindings, this handler receives the tapped view, which is always
        // the back row.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind() throw at the check above.
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.feedback = null;
    target.mBack = null;

    // Removing the listener releases the anonymous class's reference to the UsageView.
    backView.setOnClickListener(null);
    backView = null;
  }
}
