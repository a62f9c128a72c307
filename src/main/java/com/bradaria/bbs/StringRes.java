package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the strings that this part uses by name.
 */
public final class StringRes {
  public static final int answernum = R.string.answernum;
  public static final int nickname = R.string.nickname;
  public static final int realName = R.string.realName;
  public static final int gender = R.string.gender;
  public static final int age = R.string.age;
  public static final int distric = R.string.distric;
  public static final int ID_authenticate = R.string.ID_authenticate;
  public static final int graduate_school = R.string.graduate_school;
  public static final int personal_signature = R.string.personal_signature;
  public static final int option_menu_woman_text = R.string.option_menu_woman_text;
  public static final int option_menu_man_text = R.string.option_menu_man_text;
  public static final int discussnum = R.string.discussnum;
  public static final int mine_grade_code = R.string.mine_grade_code;
  public static final int network_unavailable = R.string.network_unavailable;
  public static final int upload_image_size_warn = R.string.upload_image_size_warn;
  public static final int youhegaojian = R.string.youhegaojian;
  public static final int no_network_when_refresh = R.string.no_network_when_refresh;
  public static final int topic_list_end_tip = R.string.topic_list_end_tip;
  public static final int topic_list_item_discuss_count = R.string.topic_list_item_discuss_count;
  public static final int topic_list_item_title = R.string.topic_list_item_title;
  public static final int topic_list_loading = R.string.topic_list_loading;
  public static final int topic_list_loading_more = R.string.topic_list_loading_more;
  public static final int no_search_content1 = R.string.no_search_content1;
  public static final int done = R.string.done;
  public static final int homebbs_subject_chatnum = R.string.homebbs_subject_chatnum;
  public static final int ondoing = R.string.ondoing;
  public static final int cancel_follow_dialog_tips = R.string.cancel_follow_dialog_tips;
  public static final int bbs_search_feedback_submit = R.string.bbs_search_feedback_submit;
  public static final int bbs_search_feedback_title = R.string.bbs_search_feedback_title;
  public static final int bbs_post_search_title = R.string.bbs_post_search_title;
  public static final int whole_history = R.string.whole_history;
  public static final int delete_history = R.string.delete_history;
  public static final int bbs_post_search_no_more = R.string.bbs_post_search_no_more;
  public static final int bbs_post_search_feedback = R.string.bbs_post_search_feedback;
  public static final int home_bbsfocus_unread_toast = R.string.home_bbsfocus_unread_toast;
  public static final int robo_sofa_title = R.string.robo_sofa_title;
  public static final int bbs_course_after_living = R.string.bbs_course_after_living;
  public static final int bbs_course_before_living = R.string.bbs_course_before_living;
  public static final int bbs_course_living = R.string.bbs_course_living;
  public static final int focus = R.string.focus;
  public static final int praise = R.string.praise;
  public static final int reply = R.string.reply;
  public static final int unfocus = R.string.unfocus;
  public static final int teacher_tab_comment_all_count = R.string.teacher_tab_comment_all_count;
  public static final int teacher_tab_comment_good_count = R.string.teacher_tab_comment_good_count;
  public static final int teacher_tab_comment_middle_count = R.string.teacher_tab_comment_middle_count;
  public static final int teacher_tab_comment_bad_count = R.string.teacher_tab_comment_bad_count;
  public static final int teaching_experience_date = R.string.teaching_experience_date;
}
