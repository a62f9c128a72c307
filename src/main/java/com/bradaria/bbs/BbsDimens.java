package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the dimensions that this part uses by name.
 */
public final class BbsDimens {
  public static final int dimen35 = R.dimen.dimen35;
  public static final int dimen40 = R.dimen.dimen40;
}
