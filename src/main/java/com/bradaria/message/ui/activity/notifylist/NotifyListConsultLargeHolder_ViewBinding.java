/*
 * Binds the large consult row's date and time views on top of the small holder's bindings, which
 * the super constructor sets up first. unbind clears this class's two fields and then calls
 * super.unbind to clear the inherited ones; a second call throws IllegalStateException before it
 * reaches super.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bradaria.message.R;

public class NotifyListConsultLargeHolder_ViewBinding extends NotifyListConsultSamllHolder_ViewBinding {
  private NotifyListConsultLargeHolder target;

  @UiThread
  public NotifyListConsultLargeHolder_ViewBinding(NotifyListConsultLargeHolder target, View source) {
    super(target, source);

    this.target = target;

    target.notifyItemDate = Utils.findRequiredViewAsType(source, R.id.notify_item_date, "field 'notifyItemDate'", TextView.class);
    target.notifyItemTime = Utils.findRequiredViewAsType(source, R.id.notify_item_time, "field 'notifyItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyListConsultLargeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyItemDate = null;
    target.notifyItemTime = null;

    super.unbind();
  }
}
