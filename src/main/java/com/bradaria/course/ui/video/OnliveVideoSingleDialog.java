/*
 * A dialog built in code: a centered message and a confirm text. Confirming dismisses it first and
 * then calls the listener given at construction, once per tap.
 */
package com.bradaria.course.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Tells that the lesson is being watched with this account on another device; "确定" closes it
 * and tells the listener.
 */
public class OnliveVideoSingleDialog extends Dialog {

    private final SingleDialogListener listener;

    public OnliveVideoSingleDialog(@NonNull Context context, int themeResId, SingleDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are made in code instead of inflated from a layout, stacked in one centered
        // column.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(getContext());
        message.setText("您的账号已在其他设备观看此课程");
        TextView confirm = new TextView(getContext());
        confirm.setText("确定");
        // Dismiss comes before the callback, so anything the listener does happens with the dialog
        // already gone.
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onSingleConfirm();
        });
        layout.addView(message);
        layout.addView(confirm);
        setContentView(layout);
    }
}
