package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes2 {
  public static final int avatar_square = R.drawable.avatar_square;
  public static final int fragment_section_post_detail_drawable_emoji1 = R.drawable.fragment_section_post_detail_drawable_emoji1;
  public static final int fragment_section_post_detail_drawable_keyboard = R.drawable.fragment_section_post_detail_drawable_keyboard;
  public static final int item_question_detail_info_post_user_iv_coin = R.drawable.item_question_detail_info_post_user_iv_coin;
  public static final int item_question_detail_info_post_user_iv_coin_gray = R.drawable.item_question_detail_info_post_user_iv_coin_gray;
  public static final int item_section_info_post_user_background_grade_high = R.drawable.item_section_info_post_user_background_grade_high;
  public static final int item_section_info_post_user_background_grade_low = R.drawable.item_section_info_post_user_background_grade_low;
  public static final int item_section_info_post_user_background_grade_mid = R.drawable.item_section_info_post_user_background_grade_mid;
  public static final int iv_avater_bac_homecommunity_focus_header_s = R.drawable.iv_avater_bac_homecommunity_focus_header_s;
  public static final int iv_avater_bac_homecommunity_focus_header_t = R.drawable.iv_avater_bac_homecommunity_focus_header_t;
  public static final int iv_student_item_headerview_homepage_focus = R.drawable.iv_student_item_headerview_homepage_focus;
  public static final int iv_teacher_item_headerview_homepage_focus = R.drawable.iv_teacher_item_headerview_homepage_focus;
  public static final int logo_drawable_placeholder_650_321 = R.drawable.logo_drawable_placeholder_650_321;
  public static final int post_more_thumb_up_clicking = R.drawable.post_more_thumb_up_clicking;
  public static final int post_more_thumb_up_unclick = R.drawable.post_more_thumb_up_unclick;
  public static final int sunland_empty_pic = R.drawable.sunland_empty_pic;
  public static final int sunland_vip = R.drawable.sunland_vip;
  public static final int teacher = R.drawable.teacher;
  public static final int viewstub_section_post_editlayout_drawable_addimage = R.drawable.viewstub_section_post_editlayout_drawable_addimage;
}
