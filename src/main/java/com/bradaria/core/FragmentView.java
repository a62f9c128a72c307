package com.bradaria.core;

import android.widget.LinearLayout;

/**
 * <br> ClassName:   FragmentView
 */

public class FragmentView extends LinearLayout {
    /**
     * Passes a null Context to LinearLayout.
     */
    protected FragmentView() {
        super(null);
    }
}
