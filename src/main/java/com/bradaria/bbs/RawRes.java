package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the raw files that this part uses by name.
 */
public final class RawRes {
  public static final int json_warning = R.raw.json_warning;
}
