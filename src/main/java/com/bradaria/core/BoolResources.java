/*
 * Holds int constants, one per boolean resource, to be given to the platform as resource ids;
 * there is no state and there are no methods.
 */
package com.bradaria.core;

public final class BoolResources {
  public static final int abc_action_bar_embed_tabs = 2131034112;

  public static final int abc_allow_stacked_button_bar = 2131034113;

  public static final int abc_config_actionMenuItemAllCaps = 2131034114;

  public static final int default_circle_indicator_centered = 2131034115;

  public static final int default_circle_indicator_snap = 2131034116;

  public static final int mtrl_btn_textappearance_all_caps = 2131034117;
}
