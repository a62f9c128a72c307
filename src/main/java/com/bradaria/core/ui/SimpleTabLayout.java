/*
 * A TabLayout subclass that only forwards its constructors and adds no behaviour of its own.
 */
package com.bradaria.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab bar of a profile page.
 */
public class SimpleTabLayout extends TabLayout {

    public SimpleTabLayout(Context context) {
        super(context);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
