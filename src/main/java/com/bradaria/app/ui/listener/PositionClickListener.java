/*
 * Click listener that holds a fixed item position and forwards each click, with the clicked view,
 * to an ItemClickCallback, letting one callback serve many list items.
 */
package com.bradaria.app.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }
}
