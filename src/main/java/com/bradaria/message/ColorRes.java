package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the colors that this part uses by name.
 */
public final class ColorRes {
  public static final int color_value_323232 = R.color.color_value_323232;
  public static final int color_value_353e54 = R.color.color_value_353e54;
  public static final int color_value_666 = R.color.color_value_666;
  public static final int color_value_999999 = R.color.color_value_999999;
  public static final int color_value_aaaaaa = R.color.color_value_aaaaaa;
  public static final int color_value_bbbbbb = R.color.color_value_bbbbbb;
  public static final int color_value_ce0000 = R.color.color_value_ce0000;
  public static final int color_value_d5d5d5 = R.color.color_value_d5d5d5;
  public static final int color_value_d9d9d9 = R.color.color_value_d9d9d9;
  public static final int color_value_efeff4 = R.color.color_value_efeff4;
  public static final int color_value_f2f2f2 = R.color.color_value_f2f2f2;
  public static final int color_value_f6f6f6 = R.color.color_value_f6f6f6;
  public static final int color_value_ff7767 = R.color.color_value_ff7767;
  public static final int color_value_t0_ffffff = R.color.color_value_t0_ffffff;
  public static final int color_value_t100_000000 = R.color.color_value_t100_000000;
  public static final int white = R.color.white;
}
