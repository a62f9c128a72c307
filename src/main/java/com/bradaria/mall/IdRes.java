package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the view ids that this part uses by name.
 */
public final class IdRes {
  public static final int actionbarButtonBack = R.id.actionbarButtonBack;
  public static final int class_group_list = R.id.class_group_list;
  public static final int goodsLayout = R.id.goodsLayout;
  public static final int home_ko_layout = R.id.home_ko_layout;
  public static final int home_mall_layout = R.id.home_mall_layout;
  public static final int instalment_info = R.id.instalment_info;
  public static final int item_class_date = R.id.item_class_date;
  public static final int item_class_info = R.id.item_class_info;
  public static final int item_class_name = R.id.item_class_name;
  public static final int item_my_teacher = R.id.item_my_teacher;
  public static final int iv_arrow = R.id.iv_arrow;
  public static final int iv_date_node = R.id.iv_date_node;
  public static final int ko_dialog_cancel = R.id.ko_dialog_cancel;
  public static final int ko_dialog_confirm = R.id.ko_dialog_confirm;
  public static final int ko_dialog_known = R.id.ko_dialog_known;
  public static final int ko_dialog_progress = R.id.ko_dialog_progress;
  public static final int ko_dialog_state = R.id.ko_dialog_state;
  public static final int ko_goods_list = R.id.ko_goods_list;
  public static final int line = R.id.line;
  public static final int line_divider = R.id.line_divider;
  public static final int ll_class_detail_foot_view = R.id.ll_class_detail_foot_view;
  public static final int ll_course_detail = R.id.ll_course_detail;
  public static final int ll_date = R.id.ll_date;
  public static final int majorMoney = R.id.majorMoney;
  public static final int majorName = R.id.majorName;
  public static final int mall_major_count = R.id.mall_major_count;
  public static final int mall_major_list = R.id.mall_major_list;
  public static final int mall_major_name = R.id.mall_major_name;
  public static final int mall_major_price = R.id.mall_major_price;
  public static final int mark = R.id.mark;
  public static final int paymentIcon = R.id.paymentIcon;
  public static final int paymentName = R.id.paymentName;
  public static final int recyclerView = R.id.recyclerView;
  public static final int rv_class_list = R.id.rv_class_list;
  public static final int rv_date_list = R.id.rv_date_list;
  public static final int selectedIcon = R.id.selectedIcon;
  public static final int tv_arrow_status = R.id.tv_arrow_status;
  public static final int tv_class_detail_date = R.id.tv_class_detail_date;
  public static final int tv_course_name = R.id.tv_course_name;
  public static final int tv_course_sequence = R.id.tv_course_sequence;
  public static final int tv_course_time = R.id.tv_course_time;
  public static final int tv_course_tips = R.id.tv_course_tips;
  public static final int tv_date = R.id.tv_date;
  public static final int tv_module_name = R.id.tv_module_name;
  public static final int tv_module_sequence = R.id.tv_module_sequence;
  public static final int tv_no_category = R.id.tv_no_category;
  public static final int tv_no_course = R.id.tv_no_course;
  public static final int tv_subject_name = R.id.tv_subject_name;
  public static final int tv_teacher_name = R.id.tv_teacher_name;
}
