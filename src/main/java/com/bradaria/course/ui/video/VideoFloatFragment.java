package com.bradaria.course.ui.video;

import androidx.fragment.app.Fragment;

/**
 * The floating player window. Its controls report to a {@link VideoFloatListener}.
 */
public class VideoFloatFragment extends Fragment {

    /** What the float player's controls report. */
    public interface VideoFloatListener {
        void onVideoCompleted();

        void onFloatClick();

        void onCloseClick();

        void onPlayPauseClick();

        void onLandscapeClick();

        boolean isPlaying();

        void fullScreen();

        void onNextVideo();

        void onPortraitClick();

        void onBackPressed();

        void onSeekVideo(int time);

        void onRetry();

        void onProgressChanged(int progress);

        void onSeekProgress(int progress);

        void onHideControls();
    }
}
