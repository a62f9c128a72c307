package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes {
  public static final int ko_free_tip = R.drawable.ko_free_tip;
  public static final int ko_no_open_tip = R.drawable.ko_no_open_tip;
}
