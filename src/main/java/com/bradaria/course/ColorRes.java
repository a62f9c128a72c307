package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the colours that this part uses by name.
 */
public final class ColorRes {
  public static final int color_value_1a000000 = R.color.color_value_1a000000;
  public static final int color_value_666666 = R.color.color_value_666666;
  public static final int color_value_6bbfff = R.color.color_value_6bbfff;
  public static final int color_value_8b8cf6 = R.color.color_value_8b8cf6;
  public static final int color_value_cccccc = R.color.color_value_cccccc;
  public static final int color_value_f98d8d = R.color.color_value_f98d8d;
  public static final int color_value_ff7767 = R.color.color_value_ff7767;
  public static final int color_value_ffa748 = R.color.color_value_ffa748;
}
