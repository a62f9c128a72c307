/*
 * Builds a horizontal bar in code, in this order: back button, index text, a hidden Chronometer,
 * then the answer-card, favourite and settings buttons. Button taps go to the TitleListener and
 * are ignored while none is set. The fields startTime, stoppedTime and running let getAnswerTime
 * report the elapsed time both while running and after stopTimer. The Chronometer only displays
 * that time.
 */
package com.bradaria.course.questionbank.baseview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.course.R;

/**
 * The answering screen's top bar: back, answer card, favourite, settings, the question index and
 * (in exam mode) the answer timer.
 */
public class ExamToolbarView extends LinearLayout {

    /** What the bar's buttons ask of the screen. */
    public interface TitleListener {
        void onExitRequested();

        void showSettingDialog();

        void onFavoriteClick(boolean fav);

        void showAnswerCard();
    }

    private final ImageView backView;
    private final TextView indexView;
    private final Chronometer timerView;
    private final ImageView cardView;
    private final ImageView favView;
    private final ImageView settingView;
    private TitleListener listener;
    /**
     * startTime is an elapsedRealtime reading and stoppedTime a frozen duration, both in
     * milliseconds.
     */
    private long startTime;
    private long stoppedTime;
    private boolean running;

    public ExamToolbarView(Context context) {
        this(context, null);
    }

    public ExamToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = button(R.drawable.exam_work_btn_back, "返回");
        indexView = new TextView(context);
        addView(indexView);
        timerView = new Chronometer(context);
        timerView.setVisibility(GONE);
        addView(timerView);
        cardView = button(R.drawable.btn_exam_card, "答题卡");
        favView = button(R.drawable.exam_collection_bg, "收藏");
        settingView = button(R.drawable.btn_exam_setting, "设置");
        backView.setOnClickListener(v -> {
            if (listener != null) listener.onExitRequested();
        });
        cardView.setOnClickListener(v -> {
            if (listener != null) listener.showAnswerCard();
        });
        settingView.setOnClickListener(v -> {
            if (listener != null) listener.showSettingDialog();
        });
        // The tap asks for the opposite of the shown state; the screen sets the state once the
        // server has answered.
        favView.setOnClickListener(v -> {
            if (listener != null) listener.onFavoriteClick(!favView.isSelected());
        });
    }

    /**
     * Each button is added as it is created, so its place in the bar follows the order of these
     * calls.
     */
    private ImageView button(int drawable, String description) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        view.setContentDescription(description);
        addView(view);
        return view;
    }

    public void setTitleListener(TitleListener listener) {
        this.listener = listener;
    }

    public void updateIndex(int sequence, int total) {
        // For example, sequence 3 with total 20 shows "3/20"; neither value is checked against the
        // other.
        indexView.setText(sequence + "/" + total);
    }

    public void setFavChecked(boolean fav) {
        favView.setSelected(fav);
    }

    public void startTimer() {
        // Uses the same clock as the Chronometer's base, so the shown time and getAnswerTime
        // agree. Calling this again restarts both from zero.
        startTime = SystemClock.elapsedRealtime();
        running = true;
        timerView.setBase(startTime);
        timerView.setVisibility(VISIBLE);
        timerView.start();
    }

    public void stopTimer() {
        // The duration is captured only while running, so a second stopTimer keeps the first value
        // rather than measuring from startTime again.
        if (running) stoppedTime = SystemClock.elapsedRealtime() - startTime;
        running = false;
        timerView.stop();
    }

    /** Milliseconds since the timer started; 0 before it starts. */
    public long getAnswerTime() {
        // For example, a timer started at 10,000 ms and asked at 25,000 ms returns 15,000. If it
        // was stopped at 25,000 ms, it keeps returning 15,000 afterwards.
        return running ? SystemClock.elapsedRealtime() - startTime : stoppedTime;
    }
}
