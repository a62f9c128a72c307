package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the styles (dialog themes) that this part uses by name.
 */
public final class StyleRes {
  public static final int draftDialogStyle = R.style.draftDialogStyle;
}
