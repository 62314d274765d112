/*
 * Connects an inflated AddView to its child views. Construction fills the fields in one pass and
 * leaves a click listener on the back row. The binder keeps target and backView so that a single
 * later unbind() can undo both. Each required lookup throws during construction if the layout
 * lacks the id, or if the view found has a different type.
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
import com.zly.www.easyrecyclerview.EasyRecyclerView;

/**
 * Assigns AddView's bound fields from views found under source and wires the back row to
 * onClick(). unbind() undoes both.
 */
public class AddView_ViewBinding implements Unbinder {
  private AddView target;

  /**
   * Kept apart from target.mBack because unbind() clears the target's fields first and still needs
   * this view to remove its listener.
   */
  private View backView;

  @UiThread
  public AddView_ViewBinding(AddView target) {
    // With one argument, the target view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public AddView_ViewBinding(final AddView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.ss, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // Looked up untyped and then cast, so the same instance serves as both the mBack field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts, so a double tap reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second call fails at the check above instead of
    // touching the fields again.
    this.target = null;

    target.title = null;
    target.easyRecyclerView = null;
    target.mBack = null;

    // Dropping the listener releases the anonymous class's hold on the AddView.
    backView.setOnClickListener(null);
    backView = null;
  }
}
