package com.bradaria.core.ui.customView.tip;

import android.content.Context;
import android.view.View;

import com.bradaria.core.ui.customView.popup.FloatingTextPopup;

/**
 * A short text ("+1") that rises from a view and fades out after a like.
 */
public class FloatingTextTip extends FloatingTextPopup {

    public FloatingTextTip(Context context) {
        super(context);
    }

    public void show(View anchor) {
        showAt(anchor);
    }
}
