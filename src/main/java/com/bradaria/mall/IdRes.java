package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the view ids that this part uses by name.
 */
public final class IdRes {
  public static final int goodsLayout = R.id.goodsLayout;
  public static final int home_ko_layout = R.id.home_ko_layout;
  public static final int home_mall_layout = R.id.home_mall_layout;
  public static final int item_class_date = R.id.item_class_date;
  public static final int item_class_info = R.id.item_class_info;
  public static final int item_class_name = R.id.item_class_name;
  public static final int item_my_teacher = R.id.item_my_teacher;
  public static final int ko_dialog_cancel = R.id.ko_dialog_cancel;
  public static final int ko_dialog_confirm = R.id.ko_dialog_confirm;
  public static final int ko_dialog_known = R.id.ko_dialog_known;
  public static final int ko_dialog_progress = R.id.ko_dialog_progress;
  public static final int ko_dialog_state = R.id.ko_dialog_state;
  public static final int ko_goods_list = R.id.ko_goods_list;
  public static final int majorMoney = R.id.majorMoney;
  public static final int majorName = R.id.majorName;
  public static final int mall_major_count = R.id.mall_major_count;
  public static final int mall_major_list = R.id.mall_major_list;
  public static final int mall_major_name = R.id.mall_major_name;
  public static final int mall_major_price = R.id.mall_major_price;
  public static final int mark = R.id.mark;
  public static final int recyclerView = R.id.recyclerView;
}
