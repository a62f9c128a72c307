/*
 * Attaches NotifyListHolder's five view fields, including the SimpleDraweeView for the preview
 * image, to views looked up by id in the row view; a lookup fails with the quoted field name if
 * the view is missing or of another type. unbind nulls the same fields once, and calling it again
 * throws IllegalStateException because target is cleared first.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.message.R;

public class NotifyListHolder_ViewBinding implements Unbinder {
  private NotifyListHolder target;

  @UiThread
  public NotifyListHolder_ViewBinding(NotifyListHolder target, View source) {
    this.target = target;

    target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    target.notifyTitle = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notifyTitle'", TextView.class);
    target.notifyImage = Utils.findRequiredViewAsType(source, R.id.notify_image, "field 'notifyImage'", SimpleDraweeView.class);
    target.notifyContent = Utils.findRequiredViewAsType(source, R.id.notify_content, "field 'notifyContent'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.notify_goto_detail, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing it lets the nulling continue after the field is
    // reset.
    NotifyListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyTime = null;
    target.notifyTitle = null;
    target.notifyImage = null;
    target.notifyContent = null;
    target.linearLayout = null;
  }
}
