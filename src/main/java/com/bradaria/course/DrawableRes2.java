package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes2 {
  public static final int course_packagelist_item_progressbar_expried = R.drawable.course_packagelist_item_progressbar_expried;
  public static final int course_packagelist_item_progressbar_student = R.drawable.course_packagelist_item_progressbar_student;
  public static final int course_packagelist_item_progressbar_teacher = R.drawable.course_packagelist_item_progressbar_teacher;
  public static final int icon_viewing_history_checked = R.drawable.icon_viewing_history_checked;
  public static final int icon_viewing_history_un_checked = R.drawable.icon_viewing_history_un_checked;
  public static final int iv_course_type_download_audio = R.drawable.iv_course_type_download_audio;
  public static final int iv_course_type_download_excel = R.drawable.iv_course_type_download_excel;
  public static final int iv_course_type_download_jpg = R.drawable.iv_course_type_download_jpg;
  public static final int iv_course_type_download_pdf = R.drawable.iv_course_type_download_pdf;
  public static final int iv_course_type_download_png = R.drawable.iv_course_type_download_png;
  public static final int iv_course_type_download_pptx = R.drawable.iv_course_type_download_pptx;
  public static final int iv_course_type_download_txt = R.drawable.iv_course_type_download_txt;
  public static final int iv_course_type_download_video = R.drawable.iv_course_type_download_video;
  public static final int iv_course_type_download_word = R.drawable.iv_course_type_download_word;
  public static final int iv_course_type_download_zip = R.drawable.iv_course_type_download_zip;
  public static final int iv_icon_item_my_download = R.drawable.iv_icon_item_my_download;
  public static final int iv_icon_item_my_download1 = R.drawable.iv_icon_item_my_download1;
  public static final int iv_icon_item_my_download2 = R.drawable.iv_icon_item_my_download2;
  public static final int iv_icon_item_my_download3 = R.drawable.iv_icon_item_my_download3;
  public static final int iv_icon_item_my_download4 = R.drawable.iv_icon_item_my_download4;
  public static final int iv_icon_item_my_download_bac = R.drawable.iv_icon_item_my_download_bac;
  public static final int iv_icon_item_my_download_bac1 = R.drawable.iv_icon_item_my_download_bac1;
  public static final int iv_icon_item_my_download_bac2 = R.drawable.iv_icon_item_my_download_bac2;
  public static final int package_bg_01 = R.drawable.package_bg_01;
  public static final int package_bg_02 = R.drawable.package_bg_02;
  public static final int package_bg_03 = R.drawable.package_bg_03;
  public static final int package_bg_04 = R.drawable.package_bg_04;
  public static final int package_bg_05 = R.drawable.package_bg_05;
  public static final int package_bg_06 = R.drawable.package_bg_06;
  public static final int package_bg_07 = R.drawable.package_bg_07;
  public static final int package_bg_08 = R.drawable.package_bg_08;
  public static final int package_bg_09 = R.drawable.package_bg_09;
  public static final int package_bg_10 = R.drawable.package_bg_10;
  public static final int status_todownload_done = R.drawable.status_todownload_done;
  public static final int status_todownload_error = R.drawable.status_todownload_error;
  public static final int status_todownload_ing = R.drawable.status_todownload_ing;
  public static final int status_todownload_not_start = R.drawable.status_todownload_not_start;
  public static final int status_todownload_stop = R.drawable.status_todownload_stop;
  public static final int tv_downloading_num1 = R.drawable.tv_downloading_num1;
  public static final int view_course_type_red = R.drawable.view_course_type_red;
  public static final int view_courseware_purple = R.drawable.view_courseware_purple;
  public static final int view_courseware_type_blue = R.drawable.view_courseware_type_blue;
  public static final int view_courseware_type_yellow = R.drawable.view_courseware_type_yellow;
}
