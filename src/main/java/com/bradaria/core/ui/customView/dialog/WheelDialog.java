/*
 * Shows one scroll wheel over the adapter's texts as a sheet docked at the bottom of the screen.
 * The wheel starts on the given index, or on the first item when that index is out of range.
 * Confirm closes the sheet and then passes the wheel's index to onChosen, which subclasses may
 * override to report it some other way.
 */
package com.bradaria.core.ui.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.bradaria.core.ui.customView.wheel.WheelAdapter;
import com.bradaria.ucapp.R;

/**
 * Bottom sheet with a scroll wheel over the adapter's items; "done" reports the item chosen.
 */
public class WheelDialog extends Dialog {

    public interface OnWheelSelectedListener {
        void onSelected(WheelAdapter adapter, int index);
    }

    /**
     * Kept only to supply the texts and to be handed back to the listener with the chosen index.
     */
    private final WheelAdapter adapter;
    private final int selected;
    private final OnWheelSelectedListener listener;

    public WheelDialog(Context context, WheelAdapter adapter, int selected, OnWheelSelectedListener listener) {
        super(context);
        this.adapter = adapter;
        this.selected = selected;
        this.listener = listener;
        // Must run before setContentView in onCreate, since window features cannot be requested
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_core_wheel);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        final NumberPicker picker = findViewById(R.id.np_core_wheel);
        String[] texts = adapter.getTexts();
        picker.setMinValue(0);
        // An empty adapter gives range 0..0 with no names, so the value stays 0.
        picker.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            picker.setDisplayedValues(texts);
        }
        // The wheel stops at the ends instead of wrapping from the last item to the first.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // a selection outside the list starts on the first item
        picker.setValue(selected >= 0 && selected < texts.length ? selected : 0);
        findViewById(R.id.tv_core_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.tv_core_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no texts, confirm only dismisses and nothing is reported.
                if (texts.length > 0) {
                    onChosen(adapter, picker.getValue());
                }
            }
        });
    }

    /**
     * Reports the chosen item to the listener.
     */
    protected void onChosen(WheelAdapter adapter, int index) {
        if (listener != null) {
            listener.onSelected(adapter, index);
        }
    }
}
