package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the animations that this part uses by name.
 */
public final class AnimRes {
  public static final int answer_card_from_bottom = R.anim.answer_card_from_bottom;
  public static final int free_learn_like_anim = R.anim.free_learn_like_anim;
}
