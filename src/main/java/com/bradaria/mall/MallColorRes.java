package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the colors that this part uses by name.
 */
public final class MallColorRes {
  public static final int color_value_f6f6f6 = R.color.color_value_f6f6f6;
}
