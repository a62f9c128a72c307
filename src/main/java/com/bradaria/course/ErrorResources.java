package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the raw resources that this part uses by name.
 */
public final class ErrorResources {
  public static final int json_complete = R.raw.json_complete;
  public static final int json_error = R.raw.json_error;
  public static final int json_warning = R.raw.json_warning;
  public static final int json_exam_choose_error_option_make_user_scroll_top_tip = R.raw.json_exam_choose_error_option_make_user_scroll_top_tip;
}
