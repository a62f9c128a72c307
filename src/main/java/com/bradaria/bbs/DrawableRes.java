package com.bradaria.bbs;

import com.bradaria.ucapp.R;

/**
 * Ids of the drawables that this part uses by name.
 */
public final class DrawableRes {
  public static final int layout_keyboard_emoji_drawable_delete = R.drawable.layout_keyboard_emoji_drawable_delete;
  public static final int section_add_image_view_drawable_delete = R.drawable.section_add_image_view_drawable_delete;
}
