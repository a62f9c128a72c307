package com.bradaria.bbs.share;

import android.view.View;

/**
 * Receives the click on one cell of the share sheet, with the target that the cell shows.
 */
public interface ShareClickHandler {
    void onShareClick(View view, SunlandShareAdapter.SunlandShareItem item);
}
