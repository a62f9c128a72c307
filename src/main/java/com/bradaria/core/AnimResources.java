/*
 * Holds int constants naming animation resources, one per animation, to be passed wherever the
 * platform expects an animation resource id. The class has only static final fields and no methods
 * or state. Each value is a compile-time constant, so code that uses one copies the number in when
 * compiled rather than reading this class at run time.
 */
package com.bradaria.core;

/**
 * Declared final with only constants, so it is never subclassed. The numbers have gaps and are not
 * in name order, so a new entry's value cannot be worked out from its neighbours.
 */
public final class AnimResources {
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  public static final int dialog_anticipate_interpolator = 2130771988;
  public static final int dialog_enter = 2130771989;
  public static final int dialog_exit = 2130771990;
  public static final int dialog_overshoot_interpolator = 2130771991;
  public static final int down_out = 2130771992;
  public static final int gf_flip_horizontal_in = 2130771994;
  public static final int gf_flip_horizontal_out = 2130771995;
  public static final int in_from_right = 2130771997;
  public static final int introduce_entry = 2130771998;
  public static final int introduce_exit = 2130771999;
  public static final int my_dynamic_praise = 2130772000;
  public static final int none = 2130772001;
  public static final int out_to_stay = 2130772004;
  public static final int out_to_stay_500 = 2130772005;
  public static final int push_bottom_in = 2130772006;
  public static final int push_bottom_out = 2130772007;
  public static final int question_guide_alpha_in = 2130772008;
  public static final int question_guide_alpha_out = 2130772009;
  public static final int slide_from_bottom = 2130772014;
  public static final int slide_in_from_bottom = 2130772015;
  public static final int slide_in_from_top = 2130772016;
  public static final int slide_in_up = 2130772017;
  public static final int slide_out_bottom = 2130772018;
  public static final int slide_out_to_bottom = 2130772019;
  public static final int slide_out_to_top = 2130772020;
  public static final int slide_up_out = 2130772022;
  public static final int translate_new_video_from_right_into = 2130772024;
  public static final int translate_new_video_from_right_out = 2130772025;
  public static final int up_in = 2130772028;
  /**
   * From here the values drop back below some of those above, so the list is not sorted by value.
   * Look an id up by its name, never by its position.
   */
  public static final int design_bottom_sheet_slide_in = 2130771984;
  public static final int design_bottom_sheet_slide_out = 2130771985;
  public static final int design_snackbar_in = 2130771986;
  public static final int design_snackbar_out = 2130771987;
  public static final int question_guide_slide_in = 2130772010;
  public static final int question_guide_slide_out = 2130772011;
  public static final int slide_up_in = 2130772021;
  public static final int test_animations = 2130772023;
}
