package com.bradaria.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Base of the player's overlay dialogs: subclasses hear about the dialog closing through
 * {@link #onDialogDismiss()}, however it was closed.
 */
public class BaseDialog extends Dialog {

    private DialogInterface.OnDismissListener mOnDismissListener;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismiss();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(dialog);
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Called after the dialog was dismissed.
     */
    protected void onDialogDismiss() {
    }
}
