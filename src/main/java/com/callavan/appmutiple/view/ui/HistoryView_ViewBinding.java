/*
 * Connects an inflated HistoryView to its back button, back row, title and history list, and sends
 * taps on the back row to HistoryView.onClick(). The lookups are independent, so their order has
 * no effect. Any missing id or mismatched type throws while binding. unbind() nulls every field
 * and detaches the listener, and must run at most once.
 */
package com.callavan.appmutiple.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Assigns HistoryView's bound fields from views found under source and wires the back row to
 * onClick(). unbind() undoes both.
 */
public class HistoryView_ViewBinding implements Unbinder {
  private HistoryView target;

  /**
   * Stored because unbind() needs the back row after target.mBack has been cleared.
   */
  private View backView;

  @UiThread
  public HistoryView_ViewBinding(HistoryView target) {
    // With one argument, the target view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public HistoryView_ViewBinding(final HistoryView target, View source) {
    this.target = target;

    View view;
    // R.id.button_back and R.id.back are separate views; only R.id.back receives a listener.
    target.back = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'back'", Button.class);
    // Fetched untyped, then cast, so one view instance fills mBack and carries the click handler.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    backView = view;
    // The debouncing wrapper turns a rapid double tap into one onClick() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_buy, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryView target = this.target;
    // this.target is nulled just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mBack = null;
    target.title = null;
    target.recyclerView = null;

    // Without this step the back row would keep the listener and, through it, the HistoryView.
    backView.setOnClickListener(null);
    backView = null;
  }
}
