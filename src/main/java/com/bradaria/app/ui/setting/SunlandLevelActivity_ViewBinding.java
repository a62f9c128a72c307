/*
 * Connects SunlandLevelActivity to its layout. The constructor assigns the tab layout, the view
 * pager, the toolbar (stored as customView) and the level header view from their ids, and fails if
 * any of them is missing. unbind sets all four fields back to null. It can run only once, because
 * a second call finds the target already cleared and throws.
 */
package com.bradaria.app.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradaria.ucapp.R;

public class SunlandLevelActivity_ViewBinding implements Unbinder {
  private SunlandLevelActivity target;

  @UiThread
  public SunlandLevelActivity_ViewBinding(SunlandLevelActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The toolbar is looked up as a plain View, with no type check. The activity then searches
    // inside it for the title and back-button views.
    target.customView = Utils.findRequiredView(source, R.id.toolbar, "field 'customView'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.level_headerview, "field 'headerView'", LevelHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SunlandLevelActivity target = this.target;
    // Clearing target here is what makes a second unbind call fail, instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.customView = null;
    target.headerView = null;
  }
}
