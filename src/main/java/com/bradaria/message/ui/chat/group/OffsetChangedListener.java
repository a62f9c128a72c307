/*
 * Maps the app bar's vertical offset to a state and reports only changes, so subclasses get one
 * call per transition instead of one per scroll frame.
 */
package com.bradaria.message.ui.chat.group;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the app bar's offsets into its three states and reports each change of state once.
 */
abstract class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    enum AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * It starts as IDLE, so a first callback partway through the scroll reports nothing.
     */
    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AppBarState state;
        // The offset is 0 when fully expanded and grows negative while collapsing. With a scroll
        // range of 300, -300 gives COLLAPSED and -120 gives IDLE.
        if (verticalOffset == 0) {
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = AppBarState.COLLAPSED;
        } else {
            state = AppBarState.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
