/*
 * Connects a SettingView to its child views. The constructor looks up each annotated field's view
 * by id under source, casts it to the declared widget type, and gives the back row a debouncing
 * listener that calls target.onClick(). unbind releases the target once: it nulls every field and
 * removes that listener.
 */
package com.callavan.appmutiple.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;

public class SettingView_ViewBinding implements Unbinder {
  private SettingView target;

  /**
   * Kept so unbind can detach the listener from the back view.
   */
  private View view2131493155;

  @UiThread
  public SettingView_ViewBinding(SettingView target) {
    // With no separate root, the target itself is searched for child views.
    this(target, target);
  }

  @UiThread
  public SettingView_ViewBinding(final SettingView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.wx_icon = Utils.findRequiredViewAsType(source, R.id.wx_icon, "field 'wx_icon'", ImageView.class);
    target.wx_name = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wx_name'", TextView.class);
    target.shortcut = Utils.findRequiredViewAsType(source, R.id.shortcut, "field 'shortcut'", RelativeLayout.class);
    target.daemon = Utils.findRequiredViewAsType(source, R.id.daemon, "field 'daemon'", RelativeLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback_1, "field 'feedback'", RelativeLayout.class);
    target.contract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contract'", RelativeLayout.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", RelativeLayout.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'purchase'", TextView.class);
    // The back view is found once and used both as the mBack field and as the click source, hence
    // the separate find and cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    view2131493155 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.userIdText = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userIdText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.wx_icon = null;
    target.wx_name = null;
    target.shortcut = null;
    target.daemon = null;
    target.feedback = null;
    target.contract = null;
    target.update = null;
    target.purchase = null;
    target.mBack = null;
    target.userIdText = null;

    // Removing the listener drops the anonymous listener's hold on the old target.
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
  }
}
