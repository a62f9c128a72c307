package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the styles that this part uses by name.
 */
public final class StyleRes {
  public static final int CourseTitleSelectedStyle = R.style.CourseTitleSelectedStyle;
  public static final int CourseTitleUnSelectedStyle = R.style.CourseTitleUnSelectedStyle;
  public static final int commonDialogTheme = R.style.commonDialogTheme;
  public static final int correctMistakDialogTheme = R.style.correctMistakDialogTheme;
  public static final int examChangeTheme = R.style.examChangeTheme;
  public static final int rightInRightOut = R.style.rightInRightOut;
  public static final int shareDialogTheme = R.style.shareDialogTheme;
  public static final int TabLayoutSelectedStyle = R.style.TabLayoutSelectedStyle;
  public static final int TabLayoutUnSelectedStyle = R.style.TabLayoutUnSelectedStyle;
}
