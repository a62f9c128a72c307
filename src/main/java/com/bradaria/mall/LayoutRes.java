package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the layouts that this part uses by name.
 */
public final class LayoutRes {
  public static final int activity_agreement_order = R.layout.activity_agreement_order;
  public static final int activity_common_qlist = R.layout.activity_common_qlist;
  public static final int activity_insurance = R.layout.activity_insurance;
  public static final int activity_ko_commodity_list = R.layout.activity_ko_commodity_list;
  public static final int activity_order_selectgift = R.layout.activity_order_selectgift;
  public static final int activity_question_detail1 = R.layout.activity_question_detail1;
  public static final int child_item_class_detail = R.layout.child_item_class_detail;
  public static final int dialog_ko_already_signup = R.layout.dialog_ko_already_signup;
  public static final int dialog_ko_signup_confirm = R.layout.dialog_ko_signup_confirm;
  public static final int dialog_ko_wait_loading = R.layout.dialog_ko_wait_loading;
  public static final int footer_class_detail = R.layout.footer_class_detail;
  public static final int group_item_class_detail = R.layout.group_item_class_detail;
  public static final int item_class_detail_course = R.layout.item_class_detail_course;
  public static final int item_class_detail_date = R.layout.item_class_detail_date;
  public static final int item_home_ko = R.layout.item_home_ko;
  public static final int item_home_mall_major = R.layout.item_home_mall_major;
  public static final int item_instalment = R.layout.item_instalment;
  public static final int item_ko_detail_class_info = R.layout.item_ko_detail_class_info;
  public static final int item_ko_detail_class_info_header = R.layout.item_ko_detail_class_info_header;
  public static final int item_ko_detail_class_schedule = R.layout.item_ko_detail_class_schedule;
  public static final int item_ko_detail_class_schedule_header = R.layout.item_ko_detail_class_schedule_header;
  public static final int item_ko_detail_my_teacher = R.layout.item_ko_detail_my_teacher;
  public static final int item_ko_detail_my_teacher_header = R.layout.item_ko_detail_my_teacher_header;
  public static final int item_payment = R.layout.item_payment;
  public static final int item_payment_unknown_holder = R.layout.item_payment_unknown_holder;
  public static final int item_type_unkonow = R.layout.item_type_unkonow;
  public static final int layout_home_ko = R.layout.layout_home_ko;
  public static final int layout_home_mall = R.layout.layout_home_mall;
}
