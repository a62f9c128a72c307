package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the layouts that this part uses by name.
 */
public final class LayoutRes {
  public static final int activity_answer_detail = R.layout.activity_answer_detail;
  public static final int activity_answerfloor_detail = R.layout.activity_answerfloor_detail;
  public static final int activity_medal = R.layout.activity_medal;
  public static final int activity_my_asklist = R.layout.activity_my_asklist;
  public static final int activity_my_collections_post = R.layout.activity_my_collections_post;
  public static final int activity_question_detail = R.layout.activity_question_detail;
  public static final int activity_reminding_see = R.layout.activity_reminding_see;
  public static final int activity_section_send_post = R.layout.activity_section_send_post;
  public static final int dialog_home_coupon = R.layout.dialog_home_coupon;
  public static final int fragment_homepage = R.layout.fragment_homepage;
  public static final int headerview_answer_detail = R.layout.headerview_answer_detail;
  public static final int headerview_answerfloor = R.layout.headerview_answerfloor;
  public static final int headerview_homepage_focus = R.layout.headerview_homepage_focus;
  public static final int headerview_homepage_focus_close_dialog = R.layout.headerview_homepage_focus_close_dialog;
  public static final int headerview_question_detail = R.layout.headerview_question_detail;
  public static final int include_section_send_post_editlayout = R.layout.include_section_send_post_editlayout;
  public static final int item_activity_answer_detail_comment = R.layout.item_activity_answer_detail_comment;
  public static final int item_activity_question_detail_answer = R.layout.item_activity_question_detail_answer;
  public static final int item_activity_question_detail_nothing = R.layout.item_activity_question_detail_nothing;
  public static final int item_feed_ad = R.layout.item_feed_ad;
  public static final int item_feed_topic = R.layout.item_feed_topic;
  public static final int item_feed_user = R.layout.item_feed_user;
  public static final int item_headerview_homepage_focus = R.layout.item_headerview_homepage_focus;
  public static final int item_medal = R.layout.item_medal;
  public static final int item_myask_normal = R.layout.item_myask_normal;
  public static final int item_myask_title = R.layout.item_myask_title;
  public static final int item_reminding_see_user = R.layout.item_reminding_see_user;
  public static final int layout_feed_divider = R.layout.layout_feed_divider;
  public static final int toolbar_question_detail = R.layout.toolbar_question_detail;
}
