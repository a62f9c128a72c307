/*
 * Connects the six view fields of MessageNotifyListHolder to views in an inflated row by resource
 * id, and sets them back to null on unbind. A missing view, or one of the wrong type, fails at
 * bind time with the quoted field name in the message.
 */
package com.bradaria.message.ui.activity.messagenotifylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.message.R;

public class MessageNotifyListHolder_ViewBinding implements Unbinder {
  private MessageNotifyListHolder target;

  @UiThread
  public MessageNotifyListHolder_ViewBinding(MessageNotifyListHolder target, View source) {
    this.target = target;

    target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    target.notifyTitle = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notifyTitle'", TextView.class);
    target.notifyImage = Utils.findRequiredViewAsType(source, R.id.img, "field 'notifyImage'", SimpleDraweeView.class);
    target.secondProj = Utils.findRequiredViewAsType(source, R.id.message_source, "field 'secondProj'", TextView.class);
    // imgLine is only shown or hidden, so it is looked up as a plain View without a type check.
    target.imgLine = Utils.findRequiredView(source, R.id.img_line, "field 'imgLine'");
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyListHolder target = this.target;
    // unbind may run only once for a binding; a second call throws because target is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyTime = null;
    target.notifyTitle = null;
    target.notifyImage = null;
    target.secondProj = null;
    target.imgLine = null;
    target.flag = null;
  }
}
