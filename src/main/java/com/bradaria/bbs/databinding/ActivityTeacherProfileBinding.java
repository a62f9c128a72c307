/*
 * Abstract binding for the teacher profile screen. It exposes typed references to the background
 * image, name and intro texts, JzvdStd video player, header and content layouts, Fresco avatar
 * view, title, tab layout, toolbar and dynamic-height view pager, and holds a bindable
 * TeacherProfileActivity. A subclass builds it from the mapped views and implements setActivity.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bradaria.bbs.user.profile.teacher.TeacherProfileActivity;
import com.bradaria.core.ui.SimpleTabLayout;
import com.bradaria.core.ui.customView.ViewPagerDynamicHeight;

public abstract class ActivityTeacherProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView introText;

  /**
   * The JzvdStd player view placed in this layout.
   */
  @NonNull
  public final JzvdStd videoPlayer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView titleText;

  /**
   * The tab bar of the profile page.
   */
  @NonNull
  public final SimpleTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ViewPager subclass from com.bradaria.core.ui.customView.
   */
  @NonNull
  public final ViewPagerDynamicHeight viewPager;

  /**
   * Set through setActivity so that layout expressions can refer to the activity.
   */
  @Bindable
  protected TeacherProfileActivity mActivity;

  /**
   * Each view argument comes from the subclass's mapped binding array, and _localFieldCount gives
   * the base class the number of observable slots to track.
   */
  protected ActivityTeacherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, AppBarLayout appbar, TextView nameText,
      CollapsingToolbarLayout collapsingLayout, TextView introText, JzvdStd videoPlayer,
      RelativeLayout headerLayout, LinearLayout contentLayout, SimpleDraweeView avatarView,
      LinearLayout footerLayout, LottieAnimationView lottieLoading, TextView titleText,
      SimpleTabLayout tabLayout, Toolbar toolbar, ViewPagerDynamicHeight viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
    this.introText = introText;
    this.videoPlayer = videoPlayer;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the activity and schedules a rebind.
   */
  public abstract void setActivity(@Nullable TeacherProfileActivity activity);
}
