package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes2 {
  public static final int avatar_square = R.drawable.avatar_square;
  public static final int app_icon_share = R.drawable.app_icon_share;
  public static final int fragment_section_post_detail_drawable_emoji1 = R.drawable.fragment_section_post_detail_drawable_emoji1;
  public static final int fragment_section_post_detail_drawable_keyboard = R.drawable.fragment_section_post_detail_drawable_keyboard;
  public static final int fragment_section_post_detail_drawable_emoji = R.drawable.fragment_section_post_detail_drawable_emoji;
  public static final int layout_send_bottom_drawable_money_gray = R.drawable.layout_send_bottom_drawable_money_gray;
  public static final int layout_send_bottom_drawable_money_yellow = R.drawable.layout_send_bottom_drawable_money_yellow;
  public static final int item_feed_ask_drawable_money = R.drawable.item_feed_ask_drawable_money;
  public static final int item_feed_ask_drawable_money_end = R.drawable.item_feed_ask_drawable_money_end;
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
  public static final int gift_rank_medal1 = R.drawable.gift_rank_medal1;
  public static final int gift_rank_medal2 = R.drawable.gift_rank_medal2;
  public static final int gift_rank_medal3 = R.drawable.gift_rank_medal3;
  public static final int img_sex_man = R.drawable.img_sex_man;
  public static final int img_sex_woman = R.drawable.img_sex_woman;
  public static final int radius4_grey_bg = R.drawable.radius4_grey_bg;
  public static final int radius4_red_bg = R.drawable.radius4_red_bg;
  public static final int iv_close1 = R.drawable.iv_close1;
  public static final int iv_close2 = R.drawable.iv_close2;
  public static final int activity_topic_detail_drawable_share_subject = R.drawable.activity_topic_detail_drawable_share_subject;
  public static final int activity_topic_detail_drawable_share_white_suject = R.drawable.activity_topic_detail_drawable_share_white_suject;
  public static final int ask_wxb = R.drawable.ask_wxb;
  public static final int activity_status_doing = R.drawable.activity_status_doing;
  public static final int activity_status_done = R.drawable.activity_status_done;
  public static final int item_section_info_post_user_tv_msgcount = R.drawable.item_section_info_post_user_tv_msgcount;
  public static final int my_dynamic_answer_icon = R.drawable.my_dynamic_answer_icon;
  public static final int span_answer = R.drawable.span_answer;
  public static final int span_ask = R.drawable.span_ask;
  public static final int item_topics_listview_bcg_default = R.drawable.item_topics_listview_bcg_default;
  public static final int item_topics_listview_bcg_more = R.drawable.item_topics_listview_bcg_more;
  public static final int item_topics_listview_drawable_overlay = R.drawable.item_topics_listview_drawable_overlay;
  public static final int post_more_thumb_up_clicking_new = R.drawable.post_more_thumb_up_clicking_new;
  public static final int post_more_thumb_up_unclick_new = R.drawable.post_more_thumb_up_unclick_new;
  public static final int activity_nice_topic_list_item_group_follow_iv_essence = R.drawable.activity_nice_topic_list_item_group_follow_iv_essence;
  public static final int activity_nice_topic_list_item_group_normal_iv_course = R.drawable.activity_nice_topic_list_item_group_normal_iv_course;
  public static final int activity_nice_topic_list_item_group_normal_iv_exam = R.drawable.activity_nice_topic_list_item_group_normal_iv_exam;
  public static final int activity_nice_topic_list_item_group_normal_iv_friend = R.drawable.activity_nice_topic_list_item_group_normal_iv_friend;
  public static final int activity_nice_topic_list_item_group_normal_iv_interest = R.drawable.activity_nice_topic_list_item_group_normal_iv_interest;
  public static final int activity_nice_topic_list_item_group_normal_iv_others = R.drawable.activity_nice_topic_list_item_group_normal_iv_others;
  public static final int activity_nice_topic_list_item_group_normal_iv_strategy = R.drawable.activity_nice_topic_list_item_group_normal_iv_strategy;
  public static final int explistview_indicator_down1 = R.drawable.explistview_indicator_down1;
  public static final int explistview_indicator_origin = R.drawable.explistview_indicator_origin;
  public static final int sunland_build_pic = R.drawable.sunland_build_pic;
  public static final int actionbar_button_back_white = R.drawable.actionbar_button_back_white;
  public static final int activity_topic_detail_drawable_share_white = R.drawable.activity_topic_detail_drawable_share_white;
  public static final int actionbar_button_back = R.drawable.actionbar_button_back;
  public static final int activity_topic_detail_drawable_share = R.drawable.activity_topic_detail_drawable_share;
  public static final int adapter_icon_focused = R.drawable.adapter_icon_focused;
  public static final int adapter_icon_not_focus = R.drawable.adapter_icon_not_focus;
  public static final int include_section_post_editlayout_iv_emoji_new = R.drawable.include_section_post_editlayout_iv_emoji_new;
  public static final int include_section_post_editlayout_iv_praise_1_new = R.drawable.include_section_post_editlayout_iv_praise_1_new;
  public static final int include_section_post_editlayout_iv_praise_new = R.drawable.include_section_post_editlayout_iv_praise_new;
  public static final int teacher_tab_comment_label_select = R.drawable.teacher_tab_comment_label_select;
  public static final int teacher_tab_comment_label_normal = R.drawable.teacher_tab_comment_label_normal;
}
