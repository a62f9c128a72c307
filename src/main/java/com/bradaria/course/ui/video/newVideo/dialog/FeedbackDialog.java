package com.bradaria.course.ui.video.newVideo.dialog;

/**
 * Opens the feedback dialog of the player screen when the missed-lesson page's feedback entry is
 * tapped.
 */
public interface FeedbackDialog {
    void onFeedbackClick();
}
