/*
 * Screen on the /bbs/choosetopic route that lists topics and returns the tapped one to its caller.
 * Each onStart requests one page of up to 1000 topics. The parsed response goes to showTopics,
 * which keeps the list and creates or refreshes the adapter. A tap puts that topic in the result
 * under "topic" with RESULT_OK, then closes the screen.
 */
package com.bradaria.bbs.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题选择
 */
@Route(path = "/bbs/choosetopic")
public class TopicsChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TopicsChooseAdapter adapter;
    private ListView listView;
    /**
     * List last shown. onItemClick indexes into it, so it must match what the adapter holds.
     */
    private ArrayList<TopicEntity> topics;
    private RelativeLayout emptyView;

    private void loadTopics() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.TOPIC_LIST);
        builder.addIntParam("pageNo", 1); //当前加载第几页（数据分页）
        builder.addIntParam("pageSize", 1000); //每页加载多少条
        builder.addParam("userId", (Object) UserUtils.getUserId(this));
        builder.tag(this);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject resultData, int actionId) {
                // A null response leaves the current rows as they are and shows nothing.
                if (null == resultData) {
                    return;
                }
                try {
                    // getJSONArray throws if resultList is missing or not an array. The exception
                    // is caught here, so the screen keeps its current rows.
                    ArrayList<TopicEntity> topics = TopicEntity.parseList(resultData.getJSONArray("resultList"));
                    showTopics(topics);
                } catch (JSONException e) {
                }
            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.fragment_topics_choose_listview);
        emptyView = (RelativeLayout) findViewById(R.id.fragment_topics_choose_rl_empty);
        // The footer stays in its end state because every topic arrives in the single request.
        TopicListFooterView footerView = new TopicListFooterView(this);
        footerView.showEndTip();
        listView.addFooterView(footerView);
        // The ListView shows this view while the adapter is unset or has no rows.
        listView.setEmptyView(emptyView);
    }

    private void showTopics(ArrayList<TopicEntity> topics) {
        this.topics = topics;
        // The first result creates and attaches the adapter. Later ones swap the list in and
        // notify it.
        if (adapter == null) {
            adapter = new TopicsChooseAdapter(this);
            adapter.setTopics(topics);
            listView.setAdapter(adapter);
            return;
        }
        adapter.setTopics(topics);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_topic_choose;
    }

    @Override
    protected void initActionBar(View customActionBar) {
        super.initActionBar(customActionBar);
        findViewById(R.id.toolbar_bbs_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_topics_choose);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(topics == null) {
            return;
        }
        // Positions at or past the list size belong to the footer. Example: with 4 topics the
        // footer sits at position 4, and tapping it returns here.
        if(i >= topics.size()) {
            return;
        }
        EventTracker.track(this,"choosetopic","addtopicpage", topics.get(i).getTopicId());
        Intent intent = new Intent();
        intent.putExtra("topic", topics.get(i));
        this.setResult(RESULT_OK, intent);
        // Runs after setResult, so the caller receives the chosen topic when the screen closes.
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Topics are reloaded every time the screen becomes visible.
        loadTopics();
        listView.setOnItemClickListener(this);
    }
}
