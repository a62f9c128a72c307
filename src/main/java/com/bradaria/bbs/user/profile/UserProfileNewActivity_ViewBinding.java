/*
 * Binds the profile screen's views into fields of a UserProfileNewActivity and wires its clickable
 * views, then undoes all of it in unbind. The constructor looks each view up by id in the source
 * view, casts it to the field's type and stores it on the target. Seven of the views also get a
 * click listener that forwards every click to the activity's single onViewClicked(View). The
 * binding keeps its own reference to each clickable view, so unbind can detach those listeners
 * after clearing the activity's fields. unbind may run only once per binding.
 */
package com.bradaria.bbs.user.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.ui.customView.CustomViewPager;
import com.bradaria.core.ui.customView.SuspendedLayout;
import com.bradaria.core.ui.customView.viewpagerindicator.ViewPagerIndicatorLayout;

public class UserProfileNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private UserProfileNewActivity target;

  /**
   * This field and the six like it below keep each clickable view, so unbind can remove its
   * listener even after the activity's fields are nulled.
   */
  private View backView;

  private View editView;

  private View headerImageView;

  private View userLevelView;

  private View layoutPresentView;

  private View sendMessageView;

  private View followView;

  @UiThread
  public UserProfileNewActivity_ViewBinding(final UserProfileNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, using
    // the description string in the message, so a layout change fails here rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against the field type and fails with a message naming the
    // field if the layout uses another widget class.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Every bound click goes to the same onViewClicked, so the activity must tell the views apart
    // by v.getId(); the debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_image, "field 'headerImage' and method 'onViewClicked'");
    target.headerImage = Utils.castView(view, R.id.header_image, "field 'headerImage'", SimpleDraweeView.class);
    headerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need a field
    // but no click handler.
    target.headerMark = Utils.findRequiredViewAsType(source, R.id.header_mark, "field 'headerMark'", ImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_level, "field 'userLevel' and method 'onViewClicked'");
    target.userLevel = Utils.castView(view, R.id.user_level, "field 'userLevel'", TextView.class);
    userLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.sexMark = Utils.findRequiredViewAsType(source, R.id.sex_mark, "field 'sexMark'", ImageView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    target.layoutFirstCount = Utils.findRequiredViewAsType(source, R.id.layout_first_count, "field 'layoutFirstCount'", LinearLayout.class);
    target.layoutSecondCount = Utils.findRequiredViewAsType(source, R.id.layout_second_count, "field 'layoutSecondCount'", LinearLayout.class);
    // Stored as a plain View with no cast, so any widget type in the layout is accepted for this
    // id.
    target.lineBelongThirdCount = Utils.findRequiredView(source, R.id.line_belong_third_count, "field 'lineBelongThirdCount'");
    target.layoutThirdCount = Utils.findRequiredViewAsType(source, R.id.layout_third_count, "field 'layoutThirdCount'", LinearLayout.class);
    target.lineBelongFourthCount = Utils.findRequiredView(source, R.id.line_belong_fourth_count, "field 'lineBelongFourthCount'");
    target.layoutFourthCount = Utils.findRequiredViewAsType(source, R.id.layout_fourth_count, "field 'layoutFourthCount'", LinearLayout.class);
    target.linePresent = Utils.findRequiredView(source, R.id.line_present, "field 'linePresent'");
    view = Utils.findRequiredView(source, R.id.layout_present, "field 'layoutPresent' and method 'onViewClicked'");
    target.layoutPresent = Utils.castView(view, R.id.layout_present, "field 'layoutPresent'", LinearLayout.class);
    layoutPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onViewClicked'");
    target.sendMessage = Utils.castView(view, R.id.send_message, "field 'sendMessage'", Button.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", Button.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The indicator, pager and scroll container are bound last, only as fields and with no
    // listeners.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", SuspendedLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileNewActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity
    // once unbind starts.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, which can then
    // be collected after the views are destroyed.
    target.back = null;
    target.edit = null;
    target.headerImage = null;
    target.headerMark = null;
    target.userNickname = null;
    target.userLevel = null;
    target.realName = null;
    target.sexMark = null;
    target.school = null;
    target.introduce = null;
    target.signature = null;
    target.layoutFirstCount = null;
    target.layoutSecondCount = null;
    target.lineBelongThirdCount = null;
    target.layoutThirdCount = null;
    target.lineBelongFourthCount = null;
    target.layoutFourthCount = null;
    target.linePresent = null;
    target.layoutPresent = null;
    target.sendMessage = null;
    target.follow = null;
    target.indicator = null;
    target.viewPager = null;
    target.scrollContainer = null;

    // Removing each listener also releases the anonymous class, which captures the activity
    // through the final target parameter.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    headerImageView.setOnClickListener(null);
    headerImageView = null;
    userLevelView.setOnClickListener(null);
    userLevelView = null;
    layoutPresentView.setOnClickListener(null);
    layoutPresentView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
