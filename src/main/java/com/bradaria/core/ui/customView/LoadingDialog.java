package com.bradaria.core.ui.customView;

import android.content.Context;

/**
 * Spinner dialog shown while a page loads.
 */
public class LoadingDialog extends SunlandLoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
