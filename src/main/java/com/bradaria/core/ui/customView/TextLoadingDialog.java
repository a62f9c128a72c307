package com.bradaria.core.ui.customView;

import android.content.Context;

/**
 * Loading dialog with a text under the spinner, for pages that wait on a web request.
 */
public class TextLoadingDialog extends SunlandLoadingDialog {

    public TextLoadingDialog(Context context, CharSequence text) {
        super(context);
        setLoadingText(text);
    }
}
