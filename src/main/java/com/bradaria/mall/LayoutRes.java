package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the layouts that this part uses by name.
 */
public final class LayoutRes {
  public static final int activity_ko_commodity_list = R.layout.activity_ko_commodity_list;
  public static final int dialog_ko_already_signup = R.layout.dialog_ko_already_signup;
  public static final int dialog_ko_signup_confirm = R.layout.dialog_ko_signup_confirm;
  public static final int dialog_ko_wait_loading = R.layout.dialog_ko_wait_loading;
  public static final int item_home_ko = R.layout.item_home_ko;
  public static final int item_home_mall_major = R.layout.item_home_mall_major;
  public static final int item_ko_detail_class_info = R.layout.item_ko_detail_class_info;
  public static final int item_ko_detail_class_info_header = R.layout.item_ko_detail_class_info_header;
  public static final int item_ko_detail_class_schedule = R.layout.item_ko_detail_class_schedule;
  public static final int item_ko_detail_class_schedule_header = R.layout.item_ko_detail_class_schedule_header;
  public static final int item_ko_detail_my_teacher = R.layout.item_ko_detail_my_teacher;
  public static final int item_ko_detail_my_teacher_header = R.layout.item_ko_detail_my_teacher_header;
  public static final int item_type_unkonow = R.layout.item_type_unkonow;
  public static final int layout_home_ko = R.layout.layout_home_ko;
  public static final int layout_home_mall = R.layout.layout_home_mall;
}
