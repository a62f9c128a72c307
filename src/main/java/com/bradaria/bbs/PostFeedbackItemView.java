/*
 * A text view that installs itself as its own click handler and forwards clicks to the listener
 * set through setOnClickListener, so one click can be swallowed when suppressNextClick is true.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class PostFeedbackItemView extends AppCompatTextView implements View.OnClickListener {

    private View.OnClickListener clickListener;
    private boolean suppressNextClick;

    public PostFeedbackItemView(Context context) {
        this(context, null);
    }

    public PostFeedbackItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostFeedbackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared as the click is dropped, so only one click is suppressed.
        if (suppressNextClick) {
            suppressNextClick = false;
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
        // Registering this view keeps onClick as the only path to the stored listener.
        super.setOnClickListener(this);
    }

}
