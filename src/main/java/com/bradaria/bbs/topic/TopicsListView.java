/*
 * Row of topic cards built from one item layout, plus a "more" card shown once there are five or
 * more topics. It starts with three empty topics, which show as default-background cards without
 * title, count or navigation until setTopicList supplies data. Every change rebuilds all children
 * through refreshViews. Card size is computed once from the screen width and shared through
 * itemLayoutParams.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TopicsListView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private LayoutParams itemLayoutParams;
    private View moreView;
    /**
     * Widest allowed card in pixels, filled on first use from 165 dp.
     */
    private int itemWidthLimit;
    private List<TopicEntity> topics = new ArrayList<>();

    public TopicsListView(Context context) {
        this(context, null);
    }

    public TopicsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topics.add(new TopicEntity());
        topics.add(new TopicEntity());
        topics.add(new TopicEntity());
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initMoreView();
        refreshViews();
    }

    private void refreshViews() {
        // Each refresh drops every card and rebuilds them all from topics.
        removeAllViews();
        addTopicViews();
        removeView(moreView);
        // Example: 4 topics give 4 cards, while 5 topics give 5 cards followed by the more card.
        if(topics != null && topics.size() >= 5) {
            //五个及以上，使用更多
            addView(moreView);
        }
    }

    private void addTopicViews() {
        if (topics == null) {
            return;
        }
        int size = topics.size();
        if (size < 1) {
            return;
        }
        for (int i = 0; i < size; i++) {
            addView(createTopicView(topics.get(i)));
        }
    }

    private View createTopicView(final TopicEntity topic) {
        View view = inflater.inflate(R.layout.item_topics_listview, null);
        // A null entry yields a bare card with no size, content or click handling.
        if (topic == null) {
            return view;
        }
        applyItemLayoutParams(view);
        SimpleDraweeView bcg = (SimpleDraweeView) view.findViewById(R.id.item_topics_listview_iv_background);
        TextView tvTopic = (TextView) view.findViewById(R.id.item_topics_listview_tv_topic);
        TextView tvCount = (TextView) view.findViewById(R.id.item_topics_listview_tv_count);

        if (!TextUtils.isEmpty(topic.getTopicTitle())) {
            //#topic#
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText("#" + topic.getTopicTitle() + "#");
        } else {
            tvTopic.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(topic.getMediaLinks())) {
            bcg.setImageURI(Uri.parse(topic.getMediaLinks()));
            bcg.getHierarchy().setPlaceholderImage(R.drawable.item_topics_listview_bcg_default);
            bcg.getHierarchy().setOverlayImage(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.item_topics_listview_drawable_overlay, null));
        } else {
            bcg.setImageURI(Uri.parse("res:///" + R.drawable.item_topics_listview_bcg_default));
        }

        // A count of 0 or less hides the line instead of showing zero participants.
        if (topic.getDiscussCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(topic.getDiscussCount() + "人参与讨论");
        } else {
            tvCount.setVisibility(View.GONE);
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Topics without a title do not navigate, which also makes the initial empty cards
                // inert.
                if(topic == null || TextUtils.isEmpty(topic.getTopicTitle())) {
                    return;
                }
                EventTracker.track(context, "selectedtopic","homepage", topic.getTopicId());
                ARouter.getInstance().build("/bbs/topicdetail")
                        .withString("topicTitle", topic.getTopicTitle())
                        .withString("fromTopic", "")
                        .navigation();
            }
        });
        return view;
    }

    private void applyItemLayoutParams(View view) {
        if (itemWidthLimit == 0) {
            itemWidthLimit = (int) DensityUtils.dpToPx(context, 165.0F);
        }
        if (itemLayoutParams == null) {
            // Example: on a 1080 px wide screen, itemWidth is 432 and itemHeight is 432 * 6 / 11 =
            // 235. If 165 dp comes to 495 px, the params are created and cached for every later
            // card.
            double width = DensityUtils.screenWidth(context);
            //每屏显示2个半
            int itemWidth = (int) (width / 2.5);
            int itemHeight = itemWidth * 6 / 11;
            //宽度不超过 itemWidthLimit
            if (itemWidth > itemWidthLimit) {
                //不再处理
                return;
            }
            // Reached only when the width fits the limit. A wider card returns above with no
            // params set, and since nothing is cached, the check runs again for the next card.
            itemLayoutParams = new LayoutParams(itemWidth, itemHeight);
        }
        view.setLayoutParams(itemLayoutParams);
    }

    private void initMoreView() {
        moreView = inflater.inflate(R.layout.item_topics_listview, null);
        // Sized like the topic cards. init calls this after storing context, which
        // applyItemLayoutParams needs.
        applyItemLayoutParams(moreView);
        SimpleDraweeView bcg = (SimpleDraweeView) moreView.findViewById(R.id.item_topics_listview_iv_background);
        TextView tvTopic = (TextView) moreView.findViewById(R.id.item_topics_listview_tv_topic);
        TextView tvCount = (TextView) moreView.findViewById(R.id.item_topics_listview_tv_count);
        bcg.setImageURI(Uri.parse("res:///" + R.drawable.item_topics_listview_bcg_more));
        tvTopic.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);

        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 goes where topic cards pass their topic id.
                EventTracker.track(context, "view_moretopic","homepage", -1);
                context.startActivity(NiceTopicListActivity.newIntent(context));
            }
        });
    }

    /**
     * 设置话题列表
     */
    public void setTopicList(List<TopicEntity> topics) {
        // A null list is accepted and leaves the row empty, without the more card.
        this.topics = topics;
        refreshViews();
    }
}
