/*
 * A LinearLayout that only subclasses or package code can construct, through the protected context
 * constructor.
 */
package com.bradaria.core;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * <br> ClassName:   FragmentView
 */

public class FragmentView extends LinearLayout {
    protected FragmentView(Context context) {
        super(context);
    }
}
