/*
 * Operations a player exposes to VideoFloatPresenter: playback and seeking, full-screen and
 * orientation changes, control visibility, the play icon and forwarded user events.
 */
package com.bradaria.course.ui.video;

public interface VideoPlayerControl {

    boolean isPlaying();

    void start();

    void pause();


    void seekTo(int time);

    void onNextVideo();

    void hideControls();

    void showControls();

    boolean isFullScreen();

    void setPlayIcon(int idRes);

    void setOrientation(int orientation);

    void onRetry();

    void exitFullScreen();

    void onProgressChanged(int progress);

    void onCloseClick();

    void onFloatClick();

    void onVideoCompleted();

    void onBackPressed();

}
