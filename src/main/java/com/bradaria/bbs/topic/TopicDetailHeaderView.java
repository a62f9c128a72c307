/*
 * Builds its rows in code: a cover 120dp tall, then text rows that text() creates and appends in
 * call order. The order of those calls in the constructor therefore fixes the layout from top to
 * bottom. Setters fill each row from topic data, and the empty and error notices start hidden.
 * Every size change reports the new height to the measure listener, and a tap on the error notice
 * calls the refresh listener.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The head of a topic's page: its cover, "#title#", how many take part, its brief and the follow
 * state, with the empty and the error notice below. Its measured height tells the fragment when
 * the title bar becomes opaque.
 */
public class TopicDetailHeaderView extends LinearLayout {

    public interface OnMeasureChildHeightListener {
        void onMeasured(int height);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final SimpleDraweeView cover;
    private final TextView titleView;
    private final TextView peopleView;
    private final TextView signatureView;
    private final TextView followView;
    private final TextView emptyView;
    private final TextView errorView;
    private OnMeasureChildHeightListener measureListener;
    private OnRefreshListener refreshListener;

    public TopicDetailHeaderView(Context context, TopicDetailFragment fragment, TopicDetailFragment.TabType tab) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cover = new SimpleDraweeView(context);
        // 120dp is scaled by the screen density; at density 2 the cover is 240 pixels tall.
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * getResources().getDisplayMetrics().density)));
        // Each text() call appends a row, so the order is title, people, brief, follow, empty
        // notice, error notice.
        titleView = text(context);
        titleView.setTextSize(18);
        peopleView = text(context);
        signatureView = text(context);
        followView = text(context);
        emptyView = text(context);
        emptyView.setText("这个话题还没有帖子");
        emptyView.setVisibility(GONE);
        errorView = text(context);
        errorView.setText("加载失败，点击重试");
        errorView.setVisibility(GONE);
        // The retry tap does nothing until a refresh listener has been set.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    private TextView text(Context context) {
        TextView view = new TextView(context);
        // Uses 8dp of side padding and half that above and below; at density 3 that is 24 pixels
        // sideways and 12 vertically.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        addView(view);
        return view;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the new height is passed on. A listener set after the first layout gets no value
        // until the size changes again.
        if (measureListener != null) {
            measureListener.onMeasured(h);
        }
    }

    public void setOnMeasureChildHeight(OnMeasureChildHeightListener listener) {
        this.measureListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setTopicTop(String topicName) {
        // A null or empty name clears the title instead of showing "##".
        titleView.setText(TextUtils.isEmpty(topicName) ? "" : "#" + topicName + "#");
    }

    public void setNumPeople(int count) {
        peopleView.setText(count + "人参与讨论");
    }

    public void setSignature(String brief) {
        signatureView.setText(brief);
    }

    public void setViewTopBg(String imageUrl) {
        // A null or empty URL keeps whatever cover was shown before.
        if (!TextUtils.isEmpty(imageUrl)) {
            cover.setImageURI(imageUrl);
        }
    }

    public void setFollowState(int isConcerned, int topicType, int topicId) {
        // Only a value of exactly 1 counts as followed; any other value shows the follow prompt.
        followView.setText(isConcerned == 1 ? "已关注" : "+ 关注");
    }

    /** Shows the header again as it was after a retry. */
    public void update() {
        errorView.setVisibility(GONE);
        // requestLayout makes the header remeasure once the notice is hidden, which can report a
        // new height through onSizeChanged.
        requestLayout();
    }

    public void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showErrorView() {
        errorView.setVisibility(VISIBLE);
    }
}
