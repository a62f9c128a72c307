package com.bradaria.course;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableIds {
  public static final int actionbar_button_back_white = R.drawable.actionbar_button_back_white;
  public static final int ai_icon_bg_correct = R.drawable.ai_icon_bg_correct;
  public static final int ai_icon_bg_wrong = R.drawable.ai_icon_bg_wrong;
  public static final int nav_btn_share = R.drawable.nav_btn_share;
  public static final int share_icon_tiku = R.drawable.share_icon_tiku;
  public static final int sunland_empty_pic = R.drawable.sunland_empty_pic;
}
