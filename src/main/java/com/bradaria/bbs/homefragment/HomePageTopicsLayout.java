/*
 * A FrameLayout that inflates a horizontal topic strip, requests the first five topics while it is
 * being built, and shows the title and the scroller only when topics come back. Each parsed
 * response replaces the topics list. When the request finishes, updateVisibility either hands the
 * list to TopicsListView or hides both views. Tapping the title records an event and opens
 * NiceTopicListActivity with the context the view was built with.
 */
package com.bradaria.bbs.homefragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.bbs.topic.NiceTopicListActivity;
import com.bradaria.bbs.topic.TopicsListView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageTopicsLayout extends FrameLayout {

    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private TopicsListView topicsList;
    private TextView moreTitle;
    private HorizontalScrollView scrollView;
    /**
     * Starts empty but not null; a parsed response replaces it, so updateVisibility checks it for
     * both null and size.
     */
    private List<TopicEntity> topics = new ArrayList<>();

    public HomePageTopicsLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomePageTopicsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance, including one inflated from XML,
     * sends a network request while it is being built.
     */
    public HomePageTopicsLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With a null parent the root's layout attributes are not applied; addView then gives it
        // FrameLayout's default MATCH_PARENT in both directions.
        rootView = inflater.inflate(R.layout.layout_homepage_topics, null);
        topicsList = (TopicsListView) rootView.findViewById(R.id.layout_homepage_topics_listview);
        moreTitle = (TextView) rootView.findViewById(R.id.layout_homepage_topics_tv_title);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.layout_homepage_topics_scrollview);
        moreTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.track(context, "clickmoretopic1", "homepage", -1);
                context.startActivity(NiceTopicListActivity.newIntent(context));
            }
        });
        addView(rootView);
        getTopicList();
    }

    /**
     * Each call replaces topics instead of appending to it, so calling again refreshes the strip.
     */
    public void getTopicList() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.TOPIC_LIST);
        builder.addIntParam("pageNo", 1);
        builder.addIntParam("pageSize", 5);
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jsonObject, int i) {
                // A null body keeps the earlier list; visibility is still settled from onAfter.
                if (jsonObject == null) {
                    return;
                }
                try {
                    // A missing or non-array resultList throws, and topics keeps its earlier
                    // value.
                    JSONArray jsonArray = jsonObject.getJSONArray("resultList");
                    topics = TopicEntity.parseList(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                updateVisibility();
            }
        });
    }

    private void updateVisibility() {
        // A null or empty list hides both the title and the scroller, and TopicsListView keeps
        // whatever it showed before.
        if (topics != null && topics.size() > 0) {
            moreTitle.setVisibility(VISIBLE);
            scrollView.setVisibility(VISIBLE);
            topicsList.setTopicList(topics);
        } else {
            moreTitle.setVisibility(GONE);
            scrollView.setVisibility(GONE);
        }
    }

}
