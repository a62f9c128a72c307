package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the styleable attributes that this part uses by name.
 */
public final class Styleables {
  public static final int[] SectionSendPostImageLayout = R.styleable.SectionSendPostImageLayout;
  public static final int SectionSendPostImageLayout_maxCount = R.styleable.SectionSendPostImageLayout_maxCount;
  public static final int SectionSendPostImageLayout_showAddStart = R.styleable.SectionSendPostImageLayout_showAddStart;
}
