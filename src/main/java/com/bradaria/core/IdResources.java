package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * View ids of the core module.
 */
public final class IdResources {

    public static final int actionbarButtonBack = R.id.actionbarButtonBack;
    public static final int iv_circle = R.id.iv_circle;
    public static final int iv_line = R.id.iv_line;
    public static final int lav_circle = R.id.lav_circle;
    public static final int lav_line = R.id.lav_line;
    public static final int layout_items = R.id.layout_items;
    public static final int star = R.id.star;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_frequency = R.id.tv_frequency;
    public static final int tv_go_course = R.id.tv_go_course;
    public static final int tv_go_exercise = R.id.tv_go_exercise;
    public static final int tv_last_study = R.id.tv_last_study;
    public static final int tv_master_type = R.id.tv_master_type;
    public static final int tv_node_name = R.id.tv_node_name;
    public static final int viewPager = R.id.viewPager;

    private IdResources() {
    }
}
