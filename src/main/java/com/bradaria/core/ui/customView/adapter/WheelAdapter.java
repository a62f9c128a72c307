package com.bradaria.core.ui.customView.adapter;

import android.content.Context;

/**
 * Items of a {@link com.bradaria.core.ui.customView.pickerViewWheel.WheelView}: how many and the
 * text of each; itemLayout is the layout of one row.
 */
public abstract class WheelAdapter {

    private final Context context;
    private final int itemLayout;

    public WheelAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public Context getContext() {
        return context;
    }

    public int getItemLayout() {
        return itemLayout;
    }
}
