/*
 * Receives the float fragment's user events and forwards them to a VideoPlayerControl, adding a
 * few rules of its own. Play and pause toggle the icon, some actions depend on full screen, and
 * sensor angles can switch the player to landscape. currentOrientation holds the last orientation
 * this class asked for, and onOrientationChanged compares the angle against it.
 */
package com.bradaria.course.ui.video;

import android.util.Log;

import com.bradaria.course.R;

public class VideoFloatPresenter implements VideoFloatFragment.VideoFloatListener {

    /**
     * Set to 1 at start and by onPortraitClick, to 4 by fullScreen, and to 0 once auto-rotation
     * has locked landscape.
     */
    private int currentOrientation = 1;
    private VideoPlayerControl player;

    /**
     * Public so the owner can turn sensor rotation on; while it is false, onOrientationChanged
     * ignores every angle.
     */
    public boolean autoRotateEnabled = false;
    private boolean controlsLocked = false;

    public VideoFloatPresenter(VideoPlayerControl player) {
        this.player = player;
    }

    @Override
    public void onVideoCompleted() {
        player.onVideoCompleted();
    }

    @Override
    public void onFloatClick() {
        player.onFloatClick();
    }

    @Override
    public void onCloseClick() {
        player.onCloseClick();
    }

    /**
     * Splits the angle into bands, with 1 to 44 and 315 to 360 both tied to 1. A band fires only
     * when currentOrientation holds its value. With 1, an angle of 20 or 330 locks landscape and
     * sets currentOrientation to 0, so later angles do nothing until fullScreen or onPortraitClick
     * reset it. An angle of exactly 0, or a negative one, matches no band.
     */
    public void onOrientationChanged(int orientation) {
        if (autoRotateEnabled) {
            if (orientation > 0 && orientation < 45) {
                if (currentOrientation == 1) {
                    lockLandscape();
                }
            } else if (orientation >= 45 && orientation < 135) {
                if (currentOrientation == 2) {
                    lockLandscape();
                }
            } else if (orientation >= 135 && orientation < 225) {
                if (currentOrientation == 3) {
                    lockLandscape();
                }
            } else if (orientation >= 225 && orientation < 315) {
                if (currentOrientation == 4) {
                    lockLandscape();
                }
            } else if (orientation >= 315 && orientation <= 360) {
                if (currentOrientation == 1) {
                    lockLandscape();
                }
            }
        }
    }

    @Override
    public void onPlayPauseClick() {

        if (controlsLocked) {
            return;
        }

        // Toggles on the player's own state, not on this class's isPlaying.
        if (player.isPlaying()) {
            player.pause();
            player.setPlayIcon(R.drawable.fragment_video_float_drawable_play);
        } else {
            player.start();
            player.setPlayIcon(R.drawable.fragment_video_float_drawable_pause);
        }


    }

    @Override
    public void onLandscapeClick() {
        if (player.isFullScreen()) {
            player.showControls();
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void fullScreen() {
        player.setOrientation(0);
        currentOrientation = 4;
    }

    @Override
    public void onNextVideo() {
        // Outside full screen, this action exits full screen instead of moving to the next video.
        if (player.isFullScreen()) {
            player.onNextVideo();
        } else {
            player.exitFullScreen();
        }
    }

    @Override
    public void onPortraitClick() {
        player.setOrientation(1);
        currentOrientation = 1;
    }

    @Override
    public void onBackPressed() {
        player.onBackPressed();
    }

    @Override
    public void onSeekVideo(int time) {
        Log.e("lihua","seekVideo:"+time);
        player.seekTo(time);
    }

    @Override
    public void onRetry() {
        player.onRetry();
    }

    private void lockLandscape() {
        currentOrientation = 0;
        player.setOrientation(4);
    }

    @Override
    public void onProgressChanged(int progress) {
        player.onProgressChanged(progress);
    }

    @Override
    public void onSeekProgress(int progress) {
        player.seekTo(progress);
    }

    @Override
    public void onHideControls() {
        if (!player.isFullScreen()) {
            player.hideControls();
        }
    }

}
