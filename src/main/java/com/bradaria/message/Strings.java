package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the strings that this part uses by name.
 */
public final class Strings {
  public static final int format_msg_group_identity_calculate_mine = R.string.format_msg_group_identity_calculate_mine;
  public static final int format_msg_group_identity_set_up_mine = R.string.format_msg_group_identity_set_up_mine;
}
