/*
 * Looks up the cancel button, done button and list view inside the given root view and stores them
 * in the dialog's fields; unbind clears those fields again. Both steps need a target that is still
 * set.
 */
package com.bradaria.bbs.send;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class SectionChooseDialog_ViewBinding implements Unbinder {
  private SectionChooseDialog target;

  @UiThread
  public SectionChooseDialog_ViewBinding(SectionChooseDialog target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type makes the lookup fail, and the quoted field
    // name goes into the error message.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.dialog_section_select_btn_cancel, "field 'tvCancel'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.dialog_section_select_btn_done, "field 'tvDone'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.dialog_section_select_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionChooseDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvDone = null;
    target.listView = null;
  }
}
