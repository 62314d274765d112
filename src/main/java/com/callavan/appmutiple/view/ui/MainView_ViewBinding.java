/*
 * Binds MainView's @BindView fields to the views with matching ids in the given source view, and
 * clears those fields again on unbind.
 */
package com.callavan.appmutiple.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.appmutiple.R;

public class MainView_ViewBinding implements Unbinder {
  private MainView target;

  @UiThread
  public MainView_ViewBinding(MainView target) {
    // With no separate source, the target view itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has a different type.
    target.questionBtn = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionBtn'", ImageButton.class);
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.setting, "field 'settingBtn'", ImageButton.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'viewPager'", ViewPager.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.line_point, "field 'point'", LinearLayout.class);
    target.maintext = Utils.findRequiredViewAsType(source, R.id.maintext, "field 'maintext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    // unbind may be called only once. After the first call, target is null and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null.
    target.questionBtn = null;
    target.settingBtn = null;
    target.addButton = null;
    target.viewPager = null;
    target.point = null;
    target.maintext = null;
  }
}
