/*
 * Looks up four views in the section fragment's layout and stores them in its fields, then clears
 * those fields again on unbind. Every lookup is required, so a missing id or a view of another
 * type throws at bind time.
 */
package com.bradaria.bbs.section;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

/**
 * Binds the section page's list, its back-to-top button, the outer layout and the no-network
 * view; the fragment sets their listeners itself.
 */
public class SectionInfoFragment_ViewBinding implements Unbinder {
  private SectionInfoFragment target;

  @UiThread
  public SectionInfoFragment_ViewBinding(SectionInfoFragment target, View source) {
    this.target = target;

    // The quoted field name only serves the error message when a lookup fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_section_info_listview, "field 'listView'", PostRecyclerView.class);
    target.btn2Top = Utils.findRequiredViewAsType(source, R.id.fragment_section_info_btn_backToTop, "field 'btn2Top'", Button.class);
    target.layoutOutter = Utils.findRequiredViewAsType(source, R.id.fragment_section_info_layout_outter, "field 'layoutOutter'", LinearLayout.class);
    target.noNetworkLayout = Utils.findRequiredViewAsType(source, R.id.fragment_section_info_no_network, "field 'noNetworkLayout'", SunlandNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionInfoFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be freed while the fragment object lives on.
    target.listView = null;
    target.btn2Top = null;
    target.layoutOutter = null;
    target.noNetworkLayout = null;
  }
}
