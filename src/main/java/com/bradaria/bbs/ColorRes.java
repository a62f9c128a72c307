package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the colours that this part uses by name.
 */
public final class ColorRes {
  public static final int color_value_888888 = R.color.color_value_888888;
  public static final int color_value_c0c0c0 = R.color.color_value_c0c0c0;
  public static final int color_value_ce0000 = R.color.color_value_ce0000;
  public static final int color_value_fcbc34 = R.color.color_value_fcbc34;
  public static final int color_value_353e54 = R.color.color_value_353e54;
  public static final int color_value_323232 = R.color.color_value_323232;
  public static final int color_value_999999 = R.color.color_value_999999;
  public static final int color_value_ff7767 = R.color.color_value_ff7767;
  public static final int color_value_d8d8d8 = R.color.color_value_d8d8d8;
}
