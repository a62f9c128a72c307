package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the strings that this part uses by name.
 */
public final class StringRes {
  public static final int net_error = R.string.net_error;
}
