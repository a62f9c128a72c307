/*
 * A LinearLayout that always lays out its children vertically and stores itself as its own view
 * tag.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class PostFeedbackView extends LinearLayout {

    public PostFeedbackView(Context context) {
        super(context);
        init(context);
    }

    public PostFeedbackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setTag(this);
    }
}
