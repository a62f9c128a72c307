package com.bradaria.course.ui.video.newVideo;

import android.content.Intent;

/**
 * A lesson engine under the player screen. Besides what every engine does (PlaybackCallbacks),
 * some offer a chat, a line switch or the teacher's video; the others ignore those calls.
 */
public interface VideoPresenter extends PlaybackCallbacks {
    void onResume2();

    default void onNewIntent(Intent intent) {
    }

    default void onBackPressed() {
    }

    default void onDetach() {
    }

    default void onVideoSizeChanged(int index) {
    }

    default void sendMessage(String content, String extra) {
    }

    default void showVideo() {
    }

    default void hideVideo() {
    }

    default void switchNetwork(int index) {
    }
}
