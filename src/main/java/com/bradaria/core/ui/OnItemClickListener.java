package com.bradaria.core.ui;

import android.view.View;

/**
 * Told when a row of a list is tapped.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
