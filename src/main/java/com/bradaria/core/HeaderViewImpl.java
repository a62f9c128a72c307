package com.bradaria.core;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A header block of a home list (mall, courses, labels ...). It loads its own data
 * ({@link #loadData()}); the list resets it on refresh and destroys it with its view.
 */
public class HeaderViewImpl extends LinearLayout {

    public HeaderViewImpl(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Loads or reloads what the header shows.
     */
    public void loadData() {
    }

    /**
     * Called on a pull to refresh: loads the data again.
     */
    public void reset() {
        loadData();
    }

    /**
     * Releases what the header holds (requests, listeners) when it leaves the screen for good.
     */
    public void onDetach() {
    }

    public void onDestroy() {
        onDetach();
    }
}
