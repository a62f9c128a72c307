package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * String resource ids of the core module.
 */
public final class ResStrings {

    public static final int core_answer_your_questions = R.string.core_answer_your_questions;
    public static final int core_at_msg = R.string.core_at_msg;
    public static final int core_bounty = R.string.core_bounty;
    public static final int core_comment_your_answer = R.string.core_comment_your_answer;
    public static final int core_comment_your_post = R.string.core_comment_your_post;
    public static final int core_consult_appointment = R.string.core_consult_appointment;
    public static final int core_invite_answer_questions = R.string.core_invite_answer_questions;
    public static final int core_parameter_types_not_match = R.string.core_parameter_types_not_match;
    public static final int core_picture = R.string.core_picture;
    public static final int core_reply = R.string.core_reply;
    public static final int core_reply_your_comment = R.string.core_reply_your_comment;
    public static final int core_sdy = R.string.core_sdy;
    public static final int notify_title_activity = R.string.notify_title_activity;
    public static final int notify_title_learn = R.string.notify_title_learn;
    public static final int notify_title_likeme = R.string.notify_title_likeme;
    public static final int notify_title_system = R.string.notify_title_system;

    private ResStrings() {
    }
}
