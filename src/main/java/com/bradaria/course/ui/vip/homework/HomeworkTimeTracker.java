package com.bradaria.course.ui.vip.homework;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * The homework timer: counts the seconds spent on a paper while the page is in front and shows
 * them on the page each second as hh:mm:ss.
 */
public class HomeworkTimeTracker {

    private final HomeworkDetailActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            seconds++;
            show();
            handler.postDelayed(this, 1000);
        }
    };

    public HomeworkTimeTracker(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    public void start(String paperId, int teachUnitId, String userId) {
        seconds = 0;
        resume();
    }

    /**
     * Goes on from the seconds saved for the paper.
     */
    public void restore(int savedSeconds) {
        seconds = savedSeconds;
        show();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, 1000);
    }

    private void show() {
        String text = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        activity.updateUseTime(text, seconds);
    }
}
