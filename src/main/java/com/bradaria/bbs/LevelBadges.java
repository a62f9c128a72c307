package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the styles (dialog themes) that this part uses by name.
 */
public final class LevelBadges {
  public static final int couponDialogTheme = R.style.couponDialogTheme;
  public static final int shareDialogTheme = R.style.shareDialogTheme;
}
