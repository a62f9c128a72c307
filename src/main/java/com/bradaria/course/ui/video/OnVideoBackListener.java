package com.bradaria.course.ui.video;

/**
 * Told when the user leaves the player from VideoOnBackDialog.
 */
public interface OnVideoBackListener {

    void onConfirmBack();
}
