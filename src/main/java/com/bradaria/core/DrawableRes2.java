package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * Drawable resource ids of the core module.
 */
public final class DrawableRes2 {

    public static final int ic_notify_activity = R.drawable.ic_notify_activity;
    public static final int ic_notify_learn = R.drawable.ic_notify_learn;
    public static final int ic_notify_likeme = R.drawable.ic_notify_likeme;
    public static final int ic_notify_system = R.drawable.ic_notify_system;
    public static final int node_study_item_circle = R.drawable.node_study_item_circle;
    public static final int node_study_item_circle_green = R.drawable.node_study_item_circle_green;
    public static final int shape_50_corner_cccccc_stoke = R.drawable.shape_50_corner_cccccc_stoke;
    public static final int shape_50_corner_ff7767_stoke = R.drawable.shape_50_corner_ff7767_stoke;
    public static final int shape_cornor_50dp_f8f8f8 = R.drawable.shape_cornor_50dp_f8f8f8;
    public static final int shape_cornor_50dp_ff7767 = R.drawable.shape_cornor_50dp_ff7767;
    public static final int sunland_vip = R.drawable.sunland_vip;
    public static final int teacher = R.drawable.teacher;
    public static final int virtual_line_node_study = R.drawable.virtual_line_node_study;
    public static final int virtual_line_node_study_green = R.drawable.virtual_line_node_study_green;

    private DrawableRes2() {
    }
}
