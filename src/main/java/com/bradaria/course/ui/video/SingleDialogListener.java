package com.bradaria.course.ui.video;

/**
 * Told when the user confirms OnliveVideoSingleDialog; an engine that has nothing to do then
 * keeps the default.
 */
public interface SingleDialogListener {
    default void onSingleConfirm() {
    }
}
