/*
 * Subclass of the dialog wheel sheet that reports the chosen item through its own listener
 * interface and method name. It passes a null listener to the parent and overrides onChosen, so
 * only this class's listener hears about the choice.
 */
package com.bradaria.core.ui.customView.picker;

import android.content.Context;

import com.bradaria.core.ui.customView.wheel.WheelAdapter;

/**
 * Wheel picker sheet whose listener hears about the chosen item through
 * {@link OnWheelSelectedListener#onItemSelected(WheelAdapter, int)}.
 */
public class WheelDialog extends com.bradaria.core.ui.customView.dialog.WheelDialog {

    public interface OnWheelSelectedListener {
        void onItemSelected(WheelAdapter adapter, int position);
    }

    private final OnWheelSelectedListener itemListener;

    public WheelDialog(Context context, WheelAdapter adapter, int selected, OnWheelSelectedListener listener) {
        // A null parent listener keeps the parent's own report from firing.
        super(context, adapter, selected, null);
        this.itemListener = listener;
    }

    @Override
    protected void onChosen(WheelAdapter adapter, int index) {
        if (itemListener != null) {
            itemListener.onItemSelected(adapter, index);
        }
    }
}
