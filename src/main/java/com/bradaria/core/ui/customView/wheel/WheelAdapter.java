package com.bradaria.core.ui.customView.wheel;

import android.content.Context;

/**
 * Items of a wheel picker dialog: how many and the text of each; itemLayout is the layout of one
 * row.
 */
public abstract class WheelAdapter {

    private final Context context;
    private final int itemLayout;

    public WheelAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The texts of all items, in order.
     */
    public String[] getTexts() {
        String[] texts = new String[Math.max(0, getItemsCount())];
        for (int i = 0; i < texts.length; i++) {
            CharSequence text = getItemText(i);
            texts[i] = text == null ? "" : text.toString();
        }
        return texts;
    }

    public Context getContext() {
        return context;
    }

    public int getItemLayout() {
        return itemLayout;
    }
}
