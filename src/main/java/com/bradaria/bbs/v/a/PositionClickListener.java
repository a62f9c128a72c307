/*
 * Turns a view click into a callback that also receives a position fixed when the listener was
 * built, so one callback can serve many rows and still tell them apart.
 */
package com.bradaria.bbs.v.a;

import android.view.View;

/**
 * <br> ClassName:   PositionClickListener
 */

public final class PositionClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view along with the stored position; a null callback here would throw
        // on the first click.
        callback.onItemClick(position, v);
    }
}
