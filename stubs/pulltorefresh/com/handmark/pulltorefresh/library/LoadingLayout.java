/*
 * Stands in for the loading header/footer of Android-PullToRefresh (not served by the registry):
 * an icon, a spinner and a label, sized by PullToRefreshBase as the user pulls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final ImageView icon;
    private final ProgressBar progress;
    private final TextView label;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    LoadingLayout(Context context, boolean header) {
        super(context);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        inner.addView(icon, new LinearLayout.LayoutParams(size, size));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        inner.addView(progress, new LinearLayout.LayoutParams(size, size));
        label = new TextView(context);
        label.setPadding(size / 2, 0, 0, 0);
        inner.addView(label, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(inner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                header ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM : Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        // These labels are fixed strings here, while the library reads them from its string
        // resources.
        pullLabel = header ? "下拉刷新" : "上拉加载更多";
        releaseLabel = header ? "释放立即刷新" : "释放立即加载";
        refreshingLabel = "正在加载...";
        reset();
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable != null && progress.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    void pullToRefresh() {
        label.setText(pullLabel);
    }

    void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    void refreshing() {
        label.setText(refreshingLabel);
        icon.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    void reset() {
        label.setText(pullLabel);
        progress.setVisibility(View.GONE);
        icon.setVisibility(icon.getDrawable() != null ? View.VISIBLE : View.GONE);
    }
}
