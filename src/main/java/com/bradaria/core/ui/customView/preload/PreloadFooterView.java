package com.bradaria.core.ui.customView.preload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradaria.ucapp.R;

/**
 * Footer row of a paged list: a spinner while the next page loads, a "tap to retry" line after a
 * failure, or an end-of-list text.
 */
public class PreloadFooterView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView tvText;

    public PreloadFooterView(Context context) {
        this(context, null);
    }

    public PreloadFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_preload_footer, this, true);
        progressBar = findViewById(R.id.pb_preload_footer);
        tvText = findViewById(R.id.tv_preload_footer);
    }

    public void showLoading() {
        setOnClickListener(null);
        setClickable(false);
        progressBar.setVisibility(VISIBLE);
        tvText.setText(R.string.core_preload_loading);
    }

    /**
     * Shows the retry line; a tap on the footer calls the listener.
     */
    public void setClick(View.OnClickListener listener) {
        progressBar.setVisibility(GONE);
        tvText.setText(R.string.core_preload_retry);
        setOnClickListener(listener);
    }

    public void setEnd(CharSequence text) {
        setOnClickListener(null);
        setClickable(false);
        progressBar.setVisibility(GONE);
        tvText.setText(text);
    }
}
