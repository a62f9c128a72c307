package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes2 {
  public static final int robot_icon_sxd = R.drawable.robot_icon_sxd;
}
