package com.bradaria.course.ui.video.newVideo;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

/**
 * What the player screen asks of an engine: open a lesson, play, seek, speed and the lifecycle.
 */
public interface PlaybackCallbacks {
    /** Opens the lesson: its id or token, and the downloaded file for an offline replay. */
    void initPlayer(String videoId, String path);

    void setFragmentManager(FragmentManager fragmentManager);

    void play();

    void pause();

    void seekTo(int positionMs);

    void setPlaybackSpeed(int index);

    void seekToLastWatched();

    void exchangeVideoAndWhiteboard(ViewGroup videoContainer, ViewGroup whiteboardContainer);

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
