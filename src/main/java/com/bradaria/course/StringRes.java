package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the strings that this part uses by name.
 */
public final class StringRes {
  public static final int student_progress = R.string.student_progress;
  public static final int teacher_progress = R.string.teacher_progress;
}
