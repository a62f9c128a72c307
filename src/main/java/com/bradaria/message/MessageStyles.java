package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the styles that this part uses by name.
 */
public final class MessageStyles {
  public static final int advisorDialogTheme = R.style.advisorDialogTheme;
}
