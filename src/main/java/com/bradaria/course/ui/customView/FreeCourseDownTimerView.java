/*
 * Shows either a countdown as HH:MM:SS, taken down by one second on each main-thread tick, or a
 * plain day count. setTime loads the seconds and start begins ticking. When the count reaches zero
 * the ticking ends and the listener is called; setDay and detaching from the window stop the
 * ticking.
 */
package com.bradaria.course.ui.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * The free class's countdown: hours, minutes and seconds ticking down once a second, or the
 * number of days left. It tells its listener when the time runs out.
 */
public class FreeCourseDownTimerView extends AppCompatTextView {

    public interface OnTimerStopListener {
        void onCountdownFinished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerStopListener listener;
    private long secondsLeft;
    private boolean running;

    /**
     * Each run takes a second off and redraws; at zero it clears running and calls the listener
     * instead of posting itself again, so a count of zero at start finishes after the first
     * second.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                secondsLeft--;
                show();
            }
            if (secondsLeft <= 0) {
                running = false;
                if (listener != null) listener.onCountdownFinished();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public FreeCourseDownTimerView(Context context) {
        super(context);
    }

    public FreeCourseDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimerStopListner(OnTimerStopListener listener) {
        this.listener = listener;
    }

    public void setTime(int hours, int minutes, int seconds) {
        // Longs keep the sum out of int overflow; e.g. 1 h 2 min 3 s gives 3723, shown as
        // 01:02:03. This only sets and shows the time, and start must be called to tick.
        secondsLeft = hours * 3600L + minutes * 60L + seconds;
        show();
    }

    public void setDay(int days) {
        stop();
        setText(days + "天");
    }

    public void start() {
        // The flag stops a second start from queuing a second tick, which would count down twice
        // as fast.
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void show() {
        setText(String.format(Locale.US, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft % 3600 / 60, secondsLeft % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
