package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes {
  public static final int actionbar_button_back = R.drawable.actionbar_button_back;
  public static final int actionbar_button_back_white = R.drawable.actionbar_button_back_white;
  public static final int btn_team_group_share_bg = R.drawable.btn_team_group_share_bg;
  public static final int group_detail_signin_btn = R.drawable.group_detail_signin_btn;
  public static final int group_detail_signin_red_btn = R.drawable.group_detail_signin_red_btn;
  public static final int group_dismissed_icon = R.drawable.group_dismissed_icon;
  public static final int group_no_access = R.drawable.group_no_access;
  public static final int group_rank_no_praise = R.drawable.group_rank_no_praise;
  public static final int group_rank_praise_done = R.drawable.group_rank_praise_done;
  public static final int quit_group_btn_bg = R.drawable.quit_group_btn_bg;
  public static final int sunland_vip = R.drawable.sunland_vip;
  public static final int teacher = R.drawable.teacher;
}
