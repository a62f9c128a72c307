/*
 * Binds the views of MessageNotifyHomeActivity in the ButterKnife style. The constructor finds
 * each required view by id under the given root view and stores it in the activity's field of
 * matching type: the toolbar, the pager, the sliding tab line, the three message tabs with their
 * containers and unread tip icons, and the title bar divider. unbind releases the activity and
 * sets every one of those fields back to null, so the views are no longer referenced once the
 * screen is gone.
 */
package com.bradaria.message.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.ui.customView.CustomViewPager;
import com.bradaria.message.R;

public class MessageNotifyHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MessageNotifyHomeActivity target;

  @UiThread
  public MessageNotifyHomeActivity_ViewBinding(MessageNotifyHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mSlideLine = Utils.findRequiredViewAsType(source, R.id.slide_line, "field 'mSlideLine'", ImageView.class);
    target.mTabClassMessage = Utils.findRequiredViewAsType(source, R.id.tab_class_message, "field 'mTabClassMessage'", TextView.class);
    target.mTabSystemMessage = Utils.findRequiredViewAsType(source, R.id.tab_system_message, "field 'mTabSystemMessage'", TextView.class);
    target.mTabActivityNotify = Utils.findRequiredViewAsType(source, R.id.tab_activity_notify, "field 'mTabActivityNotify'", TextView.class);
    target.mTabClassMessageBox = Utils.findRequiredViewAsType(source, R.id.tab_class_message_box, "field 'mTabClassMessageBox'", RelativeLayout.class);
    target.mTabSystemMessageBox = Utils.findRequiredViewAsType(source, R.id.tab_system_message_box, "field 'mTabSystemMessageBox'", RelativeLayout.class);
    target.mTabActivityNotifyBox = Utils.findRequiredViewAsType(source, R.id.tab_activity_notify_box, "field 'mTabActivityNotifyBox'", RelativeLayout.class);
    target.mTipIconClassMessage = Utils.findRequiredViewAsType(source, R.id.tip_icon_class_message, "field 'mTipIconClassMessage'", ImageView.class);
    target.mTipIconSystemMessage = Utils.findRequiredViewAsType(source, R.id.tip_icon_system_message, "field 'mTipIconSystemMessage'", ImageView.class);
    target.mTipIconActivityNotify = Utils.findRequiredViewAsType(source, R.id.tip_icon_activity_notify, "field 'mTipIconActivityNotify'", ImageView.class);
    // Bound as a plain View, so no cast check is made.
    target.titleBarLine = Utils.findRequiredView(source, R.id.titlebarline, "field 'titleBarLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyHomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.mSlideLine = null;
    target.mTabClassMessage = null;
    target.mTabSystemMessage = null;
    target.mTabActivityNotify = null;
    target.mTabClassMessageBox = null;
    target.mTabSystemMessageBox = null;
    target.mTabActivityNotifyBox = null;
    target.mTipIconClassMessage = null;
    target.mTipIconSystemMessage = null;
    target.mTipIconActivityNotify = null;
    target.titleBarLine = null;
  }
}
