package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes {
  public static final int layout_keyboard_emoji_drawable_delete = R.drawable.layout_keyboard_emoji_drawable_delete;
  public static final int section_add_image_view_drawable_delete = R.drawable.section_add_image_view_drawable_delete;
  public static final int img_sex_man = R.drawable.img_sex_man;
  public static final int img_sex_woman = R.drawable.img_sex_woman;
  public static final int viewstub_send_bottom_background_checked = R.drawable.viewstub_send_bottom_background_checked;
  public static final int viewstub_send_bottom_background_notchecked = R.drawable.viewstub_send_bottom_background_notchecked;
  public static final int iv_bac_home_free_course_new = R.drawable.iv_bac_home_free_course_new;
  public static final int location_red_free_course_new = R.drawable.location_red_free_course_new;
  public static final int post_more_thumb_up_clicking = R.drawable.post_more_thumb_up_clicking;
  public static final int post_more_thumb_up_unclick = R.drawable.post_more_thumb_up_unclick;
  public static final int logo_drawable_placeholder_650_321 = R.drawable.logo_drawable_placeholder_650_321;
  public static final int sunland_vip = R.drawable.sunland_vip;
  public static final int teacher = R.drawable.teacher;
}
