package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the view ids that this part uses by name.
 */
public final class ViewIds {
  public static final int actionbarTitle = R.id.actionbarTitle;
  public static final int bottomLayout = R.id.bottomLayout;
  public static final int btnRight = R.id.btnRight;
  public static final int chooseAll = R.id.chooseAll;
  public static final int course_packagelist_item_bg = R.id.course_packagelist_item_bg;
  public static final int course_packagelist_item_is_expired_image = R.id.course_packagelist_item_is_expired_image;
  public static final int course_packagelist_item_is_expired_layout = R.id.course_packagelist_item_is_expired_layout;
  public static final int course_packagelist_item_pb_studentProgress = R.id.course_packagelist_item_pb_studentProgress;
  public static final int course_packagelist_item_pb_teacherProgress = R.id.course_packagelist_item_pb_teacherProgress;
  public static final int course_packagelist_item_tv_present = R.id.course_packagelist_item_tv_present;
  public static final int course_packagelist_item_tv_studentProgress = R.id.course_packagelist_item_tv_studentProgress;
  public static final int course_packagelist_item_tv_teacherProgress = R.id.course_packagelist_item_tv_teacherProgress;
  public static final int course_packagelist_item_tv_title = R.id.course_packagelist_item_tv_title;
  public static final int coverImage = R.id.coverImage;
  public static final int delete = R.id.delete;
  public static final int emptyView = R.id.emptyView;
  public static final int errorView = R.id.errorView;
  public static final int headerRightText = R.id.headerRightText;
  public static final int historyRecyclerView = R.id.historyRecyclerView;
  public static final int imageMark = R.id.imageMark;
  public static final int item_view_courseware_downloadbtn = R.id.item_view_courseware_downloadbtn;
  public static final int item_view_courseware_layout = R.id.item_view_courseware_layout;
  public static final int item_view_courseware_name = R.id.item_view_courseware_name;
  public static final int item_view_courseware_type_layout = R.id.item_view_courseware_type_layout;
  public static final int item_view_courseware_type_text = R.id.item_view_courseware_type_text;
  public static final int ivBack = R.id.ivBack;
  public static final int iv_course_status_downloading = R.id.iv_course_status_downloading;
  public static final int iv_course_type_downloading = R.id.iv_course_type_downloading;
  public static final int iv_file_item_my_download = R.id.iv_file_item_my_download;
  public static final int iv_icon_item_my_download = R.id.iv_icon_item_my_download;
  public static final int iv_select_my_download = R.id.iv_select_my_download;
  public static final int iv_select_my_downloading = R.id.iv_select_my_downloading;
  public static final int lectures_tab_division = R.id.lectures_tab_division;
  public static final int lectures_tab_txt = R.id.lectures_tab_txt;
  public static final int line = R.id.line;
  public static final int ll_bottom_course_download = R.id.ll_bottom_course_download;
  public static final int ll_bottom_downloading = R.id.ll_bottom_downloading;
  public static final int pb_course_status_downloading = R.id.pb_course_status_downloading;
  public static final int progress = R.id.progress;
  public static final int rl_download_empty_view_ing = R.id.rl_download_empty_view_ing;
  public static final int rl_my_download_empty_view = R.id.rl_my_download_empty_view;
  public static final int rv_downloading_course = R.id.rv_downloading_course;
  public static final int rv_my_download = R.id.rv_my_download;
  public static final int timeMark = R.id.timeMark;
  public static final int tl_my_downloading = R.id.tl_my_downloading;
  public static final int tv_all_select_course_download = R.id.tv_all_select_course_download;
  public static final int tv_course_name_downloading = R.id.tv_course_name_downloading;
  public static final int tv_delete_course_download = R.id.tv_delete_course_download;
  public static final int tv_delete_downloading = R.id.tv_delete_downloading;
  public static final int tv_describe_item_my_download = R.id.tv_describe_item_my_download;
  public static final int tv_downloading_num = R.id.tv_downloading_num;
  public static final int tv_name_item_my_download = R.id.tv_name_item_my_download;
  public static final int tv_progress_downloading = R.id.tv_progress_downloading;
  public static final int tv_punch_confirm = R.id.tv_punch_confirm;
  public static final int tv_punch_continuous_days = R.id.tv_punch_continuous_days;
  public static final int tv_punch_study_time = R.id.tv_punch_study_time;
  public static final int tv_punch_total_days = R.id.tv_punch_total_days;
  public static final int tv_size_downloading = R.id.tv_size_downloading;
  public static final int tv_space_my_download = R.id.tv_space_my_download;
  public static final int v_select_my_download = R.id.v_select_my_download;
  public static final int v_select_my_downloading = R.id.v_select_my_downloading;
  public static final int videoName = R.id.videoName;
  public static final int video_onlive_cover = R.id.video_onlive_cover;
  public static final int video_onlive_info = R.id.video_onlive_info;
  public static final int view_courseware_canel = R.id.view_courseware_canel;
  public static final int view_courseware_listview = R.id.view_courseware_listview;
  public static final int vp_my_downloading = R.id.vp_my_downloading;
}
