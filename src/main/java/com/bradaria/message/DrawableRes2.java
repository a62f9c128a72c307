package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes2 {
  public static final int robot_icon_sxd = R.drawable.robot_icon_sxd;
  public static final int back_black = R.drawable.back_black;
  public static final int bg_show_list_view_item_normal = R.drawable.bg_show_list_view_item_normal;
  public static final int bg_show_list_view_item_selected = R.drawable.bg_show_list_view_item_selected;
  public static final int btn_remove_member_grey = R.drawable.btn_remove_member_grey;
  public static final int btn_remove_member_red = R.drawable.btn_remove_member_red;
  public static final int chat_file_down_pause = R.drawable.chat_file_down_pause;
  public static final int chat_file_down_resume = R.drawable.chat_file_down_resume;
  public static final int chat_file_down_wait = R.drawable.chat_file_down_wait;
  public static final int down_loading_done_old = R.drawable.down_loading_done_old;
  public static final int group_rank_no_praise = R.drawable.group_rank_no_praise;
  public static final int group_rank_praise_done = R.drawable.group_rank_praise_done;
  public static final int ic_addr_header_closed = R.drawable.ic_addr_header_closed;
  public static final int ic_addr_header_opened = R.drawable.ic_addr_header_opened;
  public static final int ic_bulletin_publish = R.drawable.ic_bulletin_publish;
  public static final int ic_bulletin_publish_none = R.drawable.ic_bulletin_publish_none;
  public static final int ic_group_card_mine = R.drawable.ic_group_card_mine;
  public static final int ic_share_card_html = R.drawable.ic_share_card_html;
  public static final int ic_share_card_post = R.drawable.ic_share_card_post;
  public static final int ic_share_card_question = R.drawable.ic_share_card_question;
  public static final int ic_share_card_school = R.drawable.ic_share_card_school;
  public static final int ic_share_card_signin = R.drawable.ic_share_card_signin;
  public static final int ic_share_card_subject = R.drawable.ic_share_card_subject;
  public static final int ic_share_card_tiku = R.drawable.ic_share_card_tiku;
  public static final int ic_share_card_topic = R.drawable.ic_share_card_topic;
  public static final int ic_share_logo_signin = R.drawable.ic_share_logo_signin;
  public static final int ic_share_logo_tiku = R.drawable.ic_share_logo_tiku;
  public static final int icon_group_data_estimate = R.drawable.icon_group_data_estimate;
  public static final int icon_group_data_estimate_all = R.drawable.icon_group_data_estimate_all;
  public static final int icon_group_data_exercises_count = R.drawable.icon_group_data_exercises_count;
  public static final int icon_group_data_lesson = R.drawable.icon_group_data_lesson;
  public static final int icon_group_data_talk = R.drawable.icon_group_data_talk;
  public static final int icon_group_signin_checked = R.drawable.icon_group_signin_checked;
  public static final int icon_image_emoji_blank_placeholder = R.drawable.icon_image_emoji_blank_placeholder;
  public static final int icon_message_source = R.drawable.icon_message_source;
  public static final int icon_message_source_readed = R.drawable.icon_message_source_readed;
  public static final int im_button_avatar_default = R.drawable.im_button_avatar_default;
  public static final int image_logo_praise = R.drawable.image_logo_praise;
  public static final int iv_group_file_excel = R.drawable.iv_group_file_excel;
  public static final int iv_group_file_file = R.drawable.iv_group_file_file;
  public static final int iv_group_file_mp3 = R.drawable.iv_group_file_mp3;
  public static final int iv_group_file_mp4 = R.drawable.iv_group_file_mp4;
  public static final int iv_group_file_pdf = R.drawable.iv_group_file_pdf;
  public static final int iv_group_file_pic = R.drawable.iv_group_file_pic;
  public static final int iv_group_file_ppt = R.drawable.iv_group_file_ppt;
  public static final int iv_group_file_rar = R.drawable.iv_group_file_rar;
  public static final int iv_group_file_txt = R.drawable.iv_group_file_txt;
  public static final int iv_group_file_word = R.drawable.iv_group_file_word;
  public static final int iv_group_file_zip = R.drawable.iv_group_file_zip;
  public static final int like_my_reply = R.drawable.like_my_reply;
  public static final int like_post_default_img = R.drawable.like_post_default_img;
  public static final int message_bg_white = R.drawable.message_bg_white;
  public static final int rank_one = R.drawable.rank_one;
  public static final int rank_three = R.drawable.rank_three;
  public static final int rank_two = R.drawable.rank_two;
  public static final int sunland_empty_pic = R.drawable.sunland_empty_pic;
  public static final int sunland_vip = R.drawable.sunland_vip;
  public static final int teacher = R.drawable.teacher;
  public static final int team_group_share_card_icon = R.drawable.team_group_share_card_icon;
  public static final int team_group_share_card_sub_icon = R.drawable.team_group_share_card_sub_icon;
  public static final int top_faq_title_bg_blue = R.drawable.top_faq_title_bg_blue;
  public static final int top_faq_title_bg_green = R.drawable.top_faq_title_bg_green;
  public static final int top_faq_title_bg_orange = R.drawable.top_faq_title_bg_orange;
  public static final int top_faq_title_bg_red = R.drawable.top_faq_title_bg_red;
}
