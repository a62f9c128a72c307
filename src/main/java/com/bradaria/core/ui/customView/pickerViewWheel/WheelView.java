/*
 * Wraps a platform NumberPicker in a FrameLayout and shows an adapter's item texts on it. Every
 * value change of the inner picker is passed on to each registered OnWheelChangedListener, with
 * this view as the wheel. The current item is the picker's value, which setCurrentItem clamps to
 * the range that setViewAdapter last set.
 */
package com.bradaria.core.ui.customView.pickerViewWheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bradaria.core.ui.customView.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel that shows the items of a {@link WheelAdapter} and reports the item turned to.
 */
public class WheelView extends FrameLayout {

    private final NumberPicker picker;
    /**
     * Holds no nulls and no duplicates, because addChangingListener filters both.
     */
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // Looping over a copy lets a listener add or remove listeners during the callback
                // without disturbing the loop.
                for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void setViewAdapter(WheelAdapter adapter) {
        // A null adapter is treated as having no items, which leaves range 0..0 with no names.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // The old names are cleared before the range changes, so the picker never holds fewer
        // names than its new range needs.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            String[] texts = new String[count];
            for (int i = 0; i < count; i++) {
                CharSequence text = adapter.getItemText(i);
                // A null item text is shown as an empty string.
                texts[i] = text == null ? "" : text.toString();
            }
            picker.setDisplayedValues(texts);
        }
    }

    public int getCurrentItem() {
        return picker.getValue();
    }

    public void setCurrentItem(int index) {
        // Out-of-range indexes are clamped: with range 0..4, 7 becomes 4 and -2 becomes 0.
        picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), index)));
    }

    /**
     * Whether turning past the last item comes back to the first.
     */
    public void setCyclic(boolean cyclic) {
        picker.setWrapSelectorWheel(cyclic);
    }

    /**
     * The divider lines are drawn by the platform wheel; they stay as the theme draws them.
     */
    public void setShowDividerLine(boolean show) {
        // The divider is one pixel per density unit and never thinner than one pixel: density 3
        // gives 3 px, and density 0.75 truncates to 0 and is raised to 1.
        picker.setSelectionDividerHeight(show ? Math.max(1, (int) getResources().getDisplayMetrics().density) : 0);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        listeners.remove(listener);
    }
}
