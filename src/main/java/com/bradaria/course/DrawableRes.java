package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes {
  public static final int area_bj_tscript = R.drawable.area_bj_tscript;
  public static final int area_js_tscript = R.drawable.area_js_tscript;
  public static final int area_sh_tscript = R.drawable.area_sh_tscript;
  public static final int courseware_batch_download_done = R.drawable.courseware_batch_download_done;
  public static final int new_course_data_image_mp3 = R.drawable.new_course_data_image_mp3;
  public static final int radius_line_bg_grey = R.drawable.radius_line_bg_grey;
  public static final int radius_line_bg_red = R.drawable.radius_line_bg_red;
  public static final int exam_synthesise_question_image_sliding = R.drawable.exam_synthesise_question_image_sliding;
  public static final int exam_synthesise_question_image_sliding_down = R.drawable.exam_synthesise_question_image_sliding_down;
  public static final int exam_synthesise_question_image_sliding_up = R.drawable.exam_synthesise_question_image_sliding_up;
  public static final int exp_course_teacher = R.drawable.exp_course_teacher;
  public static final int tscript_pws_vi = R.drawable.tscript_pws_vi;
  public static final int tscript_pws_vi_ = R.drawable.tscript_pws_vi_;
  public static final int f8f8f8_btn_bg_radius = R.drawable.f8f8f8_btn_bg_radius;
  public static final int study_help_btn_bg = R.drawable.study_help_btn_bg;
  public static final int study_tab_list_bg = R.drawable.study_tab_list_bg;
  public static final int sunland_empty_pic = R.drawable.sunland_empty_pic;
  public static final int sunland_frozen_pic = R.drawable.sunland_frozen_pic;
  public static final int sunland_has_problem_pic = R.drawable.sunland_has_problem_pic;
  public static final int sunland_no_network_pic = R.drawable.sunland_no_network_pic;
}
