/*
 * Connects the four view fields of ClassMessageListHolder to views in an inflated row by resource
 * id, and clears them again on unbind. Each lookup requires the view to exist with the stated
 * type; the quoted field name goes into the error message when it does not.
 */
package com.bradaria.message.ui.activity.messagenotifylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.message.R;

public class ClassMessageListHolder_ViewBinding implements Unbinder {
  private ClassMessageListHolder target;

  @UiThread
  public ClassMessageListHolder_ViewBinding(ClassMessageListHolder target, View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.m_time_tv, "field 'mTimeTv'", TextView.class);
    target.mNoticeContentTv = Utils.findRequiredViewAsType(source, R.id.m_notice_content_tv, "field 'mNoticeContentTv'", TextView.class);
    target.mSenondProj = Utils.findRequiredViewAsType(source, R.id.message_source, "field 'mSenondProj'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMessageListHolder target = this.target;
    // unbind may run only once for a binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mNoticeContentTv = null;
    target.mSenondProj = null;
    target.flag = null;
  }
}
