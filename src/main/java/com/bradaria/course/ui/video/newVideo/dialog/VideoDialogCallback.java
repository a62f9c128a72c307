/*
 * Callbacks for closing a video dialog, choosing a line and changing screen mode.
 */
package com.bradaria.course.ui.video.newVideo.dialog;

public interface VideoDialogCallback {
    void onDialogClosed();
    void showLineSelector();
    void onScreenChanged(int mode);
    void onLineChanged(int line);
}
