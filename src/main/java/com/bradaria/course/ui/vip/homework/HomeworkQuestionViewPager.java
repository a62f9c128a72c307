package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the homework questions. It reports each page selected to its callback, and a swipe
 * back to an earlier question before the page changes.
 */
public class HomeworkQuestionViewPager extends ViewPager {

    public interface ChangeViewCallback {

        void onPageSelected(int position);

        void onUserNavigate();
    }

    private ChangeViewCallback callback;
    private float downX;
    private int itemNum;

    public HomeworkQuestionViewPager(Context context) {
        this(context, null);
    }

    public HomeworkQuestionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (callback != null) {
                    callback.onPageSelected(position);
                }
            }
        });
    }

    public void setChangeViewCallback(ChangeViewCallback callback) {
        this.callback = callback;
    }

    /**
     * The number of questions the pager holds.
     */
    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && ev.getX() > downX && callback != null) {
            callback.onUserNavigate();
        }
        return super.onTouchEvent(ev);
    }
}
