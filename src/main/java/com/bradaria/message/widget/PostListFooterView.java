package com.bradaria.message.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Footer of a paged list: loading the next page, the end of the list with a message, or a failed
 * load that retries on click.
 */
public class PostListFooterView extends com.bradaria.bbs.PostListFooterView {

    public PostListFooterView(Context context) {
        super(context);
    }

    public PostListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the loading state, e.g. before the list is reloaded. */
    public void resetFooter() {
        showLoading();
    }

    /** The end of the list, with the given text. */
    public void setText(String text) {
        setEnd(text);
    }

    public void showFinished() {
        showLoadFinished();
    }
}
