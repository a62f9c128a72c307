package com.bradaria.core;

import com.bradaria.ucapp.R;

/**
 * Layout resource ids of the core module.
 */
public final class LayoutIds {

    public static final int dialog_select = R.layout.dialog_select;
    public static final int item_node_study = R.layout.item_node_study;
    public static final int viewstub_section_send_post_indicator = R.layout.viewstub_section_send_post_indicator;

    private LayoutIds() {
    }
}
