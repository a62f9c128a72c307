package com.bradaria.course.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of downloaded items. Its rows slide into edit mode themselves, so the list keeps the
 * plain ListView behaviour.
 */
public class SwipeListViewByDown extends ListView {

    public SwipeListViewByDown(Context context) {
        super(context);
    }

    public SwipeListViewByDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListViewByDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
