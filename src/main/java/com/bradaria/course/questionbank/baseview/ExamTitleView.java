/*
 * Wraps one TextView that renders the stored content as HTML, in a text colour chosen by
 * UserUtils' night-mode flag. With interceptToChildView set, the layout takes every touch from its
 * TextView and then declines it in onTouchEvent, so the gesture passes up to the parent. The
 * layout is also not clickable in that case.
 */
package com.bradaria.course.questionbank.baseview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;

/**
 * Shows a question's or an option's HTML text. With interceptToChildView set, touches go to the
 * view's own parent (an option row) instead of the text.
 */
public class ExamTitleView extends RelativeLayout {

    private final TextView textView;
    private String content = "";
    private boolean interceptToChildView;

    public ExamTitleView(Context context) {
        this(context, null);
    }

    public ExamTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshTheme();
    }

    public void setContent(String content) {
        // Null becomes an empty string, so getContent never returns null and Html.fromHtml always
        // gets text.
        this.content = content == null ? "" : content;
        render();
    }

    public String getContent() {
        return content;
    }

    public void render() {
        textView.setText(Html.fromHtml(content));
    }

    public void refresh() {
        render();
    }

    /**
     * Reads night mode only when called, so the colour changes only when this is called again
     * after the mode switches.
     */
    public void refreshTheme() {
        textView.setTextColor(getResources().getColor(UserUtils.isNightMode(getContext())
                ? R.color.color_value_ffffff : R.color.color_value_333333));
    }

    public void setContentTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public boolean getInterceptToChildView() {
        return interceptToChildView;
    }

    public void setInterceptToChildView(boolean intercept) {
        interceptToChildView = intercept;
        // The layout is clickable only when it is not intercepting. The TextView is never
        // clickable, so taps on the text reach the layout.
        setClickable(!intercept);
        textView.setClickable(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the whole gesture from the TextView, starting from its down event.
        return interceptToChildView || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while intercepting leaves the down event unhandled, so Android passes
        // the gesture on to the parent, such as an option row.
        return !interceptToChildView && super.onTouchEvent(event);
    }
}
