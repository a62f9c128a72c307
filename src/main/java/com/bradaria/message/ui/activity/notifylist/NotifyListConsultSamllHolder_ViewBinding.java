/*
 * Attaches the consult row holder's five view fields to views found by id in the row, and unbind
 * nulls them. The linearLayout field is bound to the notify_goto_detail id, the row whose
 * visibility bindData toggles. unbind clears target first, so a second call throws
 * IllegalStateException; the subclass binding calls this unbind last.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.message.R;

public class NotifyListConsultSamllHolder_ViewBinding implements Unbinder {
  private NotifyListConsultSamllHolder target;

  @UiThread
  public NotifyListConsultSamllHolder_ViewBinding(NotifyListConsultSamllHolder target,
      View source) {
    // target is kept only so that unbind can reach the fields.
    this.target = target;

    target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    target.notifyTitle = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notifyTitle'", TextView.class);
    target.notifyItemName = Utils.findRequiredViewAsType(source, R.id.notify_item_name, "field 'notifyItemName'", TextView.class);
    target.notifyItemPhone = Utils.findRequiredViewAsType(source, R.id.notify_item_phone, "field 'notifyItemPhone'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.notify_goto_detail, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyListConsultSamllHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyTime = null;
    target.notifyTitle = null;
    target.notifyItemName = null;
    target.notifyItemPhone = null;
    target.linearLayout = null;
  }
}
