/*
 * List footer that shows one of three states in a single inflated layout: an end-of-list note, a
 * spinner with a loading note, or a tappable load-more note. Each state method sets the progress
 * bar, the text and the click listener together, so any call fully replaces the previous state.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradaria.bbs.R;

public class TopicListFooterView extends RelativeLayout {
    private Context context;
    private View    footerView;
    private TextView noteText;
    private ProgressBar progressBar;

    private void initViews() {
        // Inflated without attaching and then added, so footerView is the layout's own root and
        // can carry the click listener.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_postlist_bbs, this, false);
        progressBar = (ProgressBar) footerView.findViewById(R.id.footer_postlist_pbar);
        noteText = (TextView) footerView.findViewById(R.id.footer_postlist_tv_note);
        addView(footerView);
    }

    public void showEndTip() {
        progressBar.setVisibility(View.GONE);
        noteText.setText(context.getString(R.string.topic_list_end_tip));
        // Clearing the listener makes the end and loading states ignore taps.
        footerView.setOnClickListener(null);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        noteText.setText(context.getString(R.string.topic_list_loading));
        footerView.setOnClickListener(null);
    }

    public void setClick(OnClickListener onClickListener) {
        progressBar.setVisibility(View.GONE);
        noteText.setText(R.string.topic_list_loading_more);
        footerView.setOnClickListener(onClickListener);

    }

    public TopicListFooterView(Context context) {
        this(context,null);
    }

    public TopicListFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicListFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before initViews because inflation and the later text lookups use
        // it.
        this.context = context;
        initViews();
    }
}
