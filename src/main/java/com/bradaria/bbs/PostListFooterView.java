package com.bradaria.bbs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer of a paged list. It shows one of three states: loading the next page, the end of the
 * list with a message, or a failed load that retries on click.
 */
public class PostListFooterView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;

    public PostListFooterView(Context context) {
        this(context, null);
    }

    public PostListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#666666"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(textView, textParams);
        showLoading();
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在加载...");
        setOnClickListener(null);
        setClickable(false);
    }

    public void setEnd(String text) {
        progressBar.setVisibility(View.GONE);
        textView.setText(text);
        setOnClickListener(null);
        setClickable(false);
    }

    /** The end of the list, once no page is left. */
    public void showLoadFinished() {
        setEnd("没有更多了");
    }

    public void showError() {
        setEnd("加载失败");
    }

    /**
     * Shows the retry text; a click switches back to loading before calling the listener.
     */
    public void setClick(final OnClickListener listener) {
        progressBar.setVisibility(View.GONE);
        textView.setText("加载失败，点击重试");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Keeps the end text and hides the progress.
     */
    public void showNoMore() {
        progressBar.setVisibility(View.GONE);
        setClickable(false);
    }

    /**
     * Space above the hint text, in dp.
     */
    public void setHintTextMargin(int marginDp) {
        textView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                getResources().getDisplayMetrics()), 0, 0);
    }
}
