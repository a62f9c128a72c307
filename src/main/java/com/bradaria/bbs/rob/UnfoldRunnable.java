/*
 * Runs on the UI thread for UnfoldListener: re-renders the holder's content view from the post's
 * full content through setText, the path getContentView uses for unfolded posts, then invalidates
 * it to redraw.
 */
package com.bradaria.bbs.rob;

import android.widget.TextView;

import com.bradaria.core.ui.text.TextHighlighter;

class UnfoldRunnable implements Runnable {

    final UnfoldListener unfoldListener;

    UnfoldRunnable(UnfoldListener unfoldListener) {
        this.unfoldListener = unfoldListener;
    }

    @Override
    public void run() {
        unfoldListener.holder.tvContent.setText(TextHighlighter.highlight((TextView) unfoldListener.holder.tvContent, (CharSequence) unfoldListener.post.getContent()));
        unfoldListener.holder.tvContent.invalidate();
    }
}
