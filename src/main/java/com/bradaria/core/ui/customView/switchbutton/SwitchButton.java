/*
 * Settings on/off switch that adds no behaviour of its own; both constructors only pass their
 * arguments to SwitchCompat.
 */
package com.bradaria.core.ui.customView.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings screens.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
