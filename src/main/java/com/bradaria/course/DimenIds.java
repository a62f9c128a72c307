package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the dimensions that this part uses by name.
 */
public final class DimenIds {
  public static final int calendar_min_distance = R.dimen.calendar_min_distance;
}
