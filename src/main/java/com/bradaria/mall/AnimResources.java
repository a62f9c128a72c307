package com.bradaria.mall;

import com.bradaria.ucapp.R;

/**
 * Ids of the animations that this part uses by name.
 */
public final class AnimResources {
  public static final int scale_question_detail_like = R.anim.scale_question_detail_like;
}
