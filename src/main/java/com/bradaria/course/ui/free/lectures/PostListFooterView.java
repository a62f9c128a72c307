package com.bradaria.course.ui.free.lectures;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Paged list footer of the course pages; the same loading, end and retry states as the post
 * lists.
 */
public class PostListFooterView extends com.bradaria.bbs.PostListFooterView {

    public PostListFooterView(Context context) {
        super(context);
    }

    public PostListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
