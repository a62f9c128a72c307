package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the arrays that this part uses by name.
 */
public final class ArrayIds {
  public static final int calendar_week = R.array.calendar_week;
}
