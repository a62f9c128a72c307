package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the layouts that this part uses by name.
 */
public final class LayoutIds {
  public static final int activity_my_downloading = R.layout.activity_my_downloading;
  public static final int activity_my_viewing_history = R.layout.activity_my_viewing_history;
  public static final int activity_new_video_onlive = R.layout.activity_new_video_onlive;
  public static final int activity_study_punch = R.layout.activity_study_punch;
  public static final int course_packagelist_item = R.layout.course_packagelist_item;
  public static final int dialog_study_punch = R.layout.dialog_study_punch;
  public static final int item_lectures_tabview = R.layout.item_lectures_tabview;
  public static final int item_my_viewing_history = R.layout.item_my_viewing_history;
  public static final int item_view_courseware_dialog = R.layout.item_view_courseware_dialog;
  public static final int layout_item_my_download = R.layout.layout_item_my_download;
  public static final int layout_item_my_downloading_item = R.layout.layout_item_my_downloading_item;
  public static final int layout_my_downling = R.layout.layout_my_downling;
  public static final int layout_my_download = R.layout.layout_my_download;
  public static final int view_courseware_dialog = R.layout.view_courseware_dialog;
}
