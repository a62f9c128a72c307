package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the styles that this part uses by name.
 */
public final class StyleIds {
  public static final int commonDialogTheme = R.style.commonDialogTheme;
  public static final int shareDialogTheme = R.style.shareDialogTheme;
}
