package com.bradaria.message;

import com.bradaria.ucapp.R;

/**
 * Ids of the strings that this part uses by name.
 */
public final class StringRes {
  public static final int ai_robot_name = R.string.ai_robot_name;
  public static final int ai_welcome = R.string.ai_welcome;
  public static final int format_audio_msg_tip = R.string.format_audio_msg_tip;
  public static final int format_file_msg_tip = R.string.format_file_msg_tip;
  public static final int format_group_manager_me = R.string.format_group_manager_me;
  public static final int format_group_manager_other = R.string.format_group_manager_other;
  public static final int format_group_unforbidden_msg = R.string.format_group_unforbidden_msg;
  public static final int format_invite_msg = R.string.format_invite_msg;
  public static final int format_member_quit = R.string.format_member_quit;
  public static final int format_msg_group_identity_cancelled_mine = R.string.format_msg_group_identity_cancelled_mine;
  public static final int format_msg_group_identity_set_up_mine = R.string.format_msg_group_identity_set_up_mine;
  public static final int format_msg_group_identity_set_up_other = R.string.format_msg_group_identity_set_up_other;
  public static final int format_msg_revoke = R.string.format_msg_revoke;
  public static final int format_video_msg_tip = R.string.format_video_msg_tip;
  public static final int msg_invite_mine = R.string.msg_invite_mine;
  public static final int tip_single_shield = R.string.tip_single_shield;
  public static final int txt_consulting_in_queue = R.string.txt_consulting_in_queue;
  public static final int txt_consulting_transter = R.string.txt_consulting_transter;
  public static final int txt_creating_headmaster_consult = R.string.txt_creating_headmaster_consult;
  public static final int txt_forbidden_msg = R.string.txt_forbidden_msg;
  public static final int txt_group_dismiss_msg = R.string.txt_group_dismiss_msg;
  public static final int txt_group_dismiss_success = R.string.txt_group_dismiss_success;
  public static final int txt_group_forbidden_msg = R.string.txt_group_forbidden_msg;
  public static final int txt_kicked_msg = R.string.txt_kicked_msg;
  public static final int txt_network_not_available = R.string.txt_network_not_available;
  public static final int txt_tip_revoke_message = R.string.txt_tip_revoke_message;
  public static final int txt_unforbidden_msg = R.string.txt_unforbidden_msg;
}
