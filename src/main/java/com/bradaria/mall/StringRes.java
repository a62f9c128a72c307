package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the strings that this part uses by name.
 */
public final class StringRes {
  public static final int course_year_month = R.string.course_year_month;
  public static final int installment_str = R.string.installment_str;
  public static final int instalment_info = R.string.instalment_info;
  public static final int instalment_number = R.string.instalment_number;
  public static final int net_error = R.string.net_error;
  public static final int time_to_course = R.string.time_to_course;
}
