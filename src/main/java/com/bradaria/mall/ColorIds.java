package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables (and colors) that this part uses by name.
 */
public final class ColorIds {
  public static final int alipay_icon = R.drawable.alipay_icon;
  public static final int circle_reg_class_detail = R.drawable.circle_reg_class_detail;
  public static final int class_course_detail_all_bg = R.drawable.class_course_detail_all_bg;
  public static final int class_course_detail_first_bg = R.drawable.class_course_detail_first_bg;
  public static final int class_course_detail_last_bg = R.drawable.class_course_detail_last_bg;
  public static final int class_course_detail_middle_bg = R.drawable.class_course_detail_middle_bg;
  public static final int icon_arrow_down = R.drawable.icon_arrow_down;
  public static final int icon_arrow_up = R.drawable.icon_arrow_up;
  public static final int instalment_arrow_icon = R.drawable.instalment_arrow_icon;
  public static final int instalment_pay_icon = R.drawable.instalment_pay_icon;
  public static final int payment_selected_icon = R.drawable.payment_selected_icon;
  public static final int payment_unselected_icon = R.drawable.payment_unselected_icon;
  public static final int shape_10_corner_white = R.drawable.shape_10_corner_white;
  public static final int shape_25_corner_f5f5f5 = R.drawable.shape_25_corner_f5f5f5;
  public static final int shape_25_corner_ff7d6e = R.drawable.shape_25_corner_ff7d6e;
  public static final int shape_circle_2_stoke_ff7d6e = R.drawable.shape_circle_2_stoke_ff7d6e;
  public static final int wechat_pay_icon = R.drawable.wechat_pay_icon;
}
