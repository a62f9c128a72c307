/*
 * Reports each newly selected page to an optional callback; the listener is added in the
 * constructor, so pagers inflated from XML report too.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the practice questions; it reports each page shown to its callback.
 */
public class QuestionViewPager extends ViewPager {

    public interface ChangeViewCallback {

        void onOptionChanged(int position);
    }

    private ChangeViewCallback callback;

    public QuestionViewPager(Context context) {
        this(context, null);
    }

    public QuestionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With no callback set, page changes are ignored.
                if (callback != null) {
                    callback.onOptionChanged(position);
                }
            }
        });
    }

    public void setChangeViewCallback(ChangeViewCallback callback) {
        this.callback = callback;
    }
}
