package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the strings that this part uses by name.
 */
public final class StringRes {
  public static final int mine_grade_code = R.string.mine_grade_code;
  public static final int network_unavailable = R.string.network_unavailable;
  public static final int upload_image_size_warn = R.string.upload_image_size_warn;
  public static final int youhegaojian = R.string.youhegaojian;
}
