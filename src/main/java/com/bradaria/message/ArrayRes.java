package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the arrays that this part uses by name.
 */
public final class ArrayRes {
  public static final int array_label_group_identity = R.array.array_label_group_identity;
}
