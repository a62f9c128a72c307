/*
 * Keeps the loaded topics in a list shared with TopicListAdapter and asks a TopicListLoader,
 * created with this activity, for one page at a time. The public methods update that list, the
 * footer and two flags. loading blocks a second request while one is pending, and hasMore stops
 * the scroll trigger after the end or an error. The empty, no-network and list views are switched
 * by whether any topic is held.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bradaria.bbs.R;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.TopicListEntity;
import com.bradaria.core.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All topics, one page at a time from TopicListLoader. The next page loads when the list is
 * scrolled near its end; a failed load-more can be retried from the footer.
 */
public class TopicListActivity extends BaseActivity {
    ListView lvTopic;
    LinearLayout llNoNetwork;
    Button btnRefresh;
    LinearLayout llEmpty;

    /**
     * Owned here and read directly by the adapter; each change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<TopicListEntity> topics = new ArrayList<>();
    private TopicListAdapter adapter;
    private TopicListFooterView footerView;
    private TopicListLoader loader;
    private boolean loading;
    private boolean hasMore = true;

    public static Intent newIntent(Context context) {
        return new Intent(context, TopicListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_list);
        super.onCreate(savedInstanceState);
        // Runs after the content view is set, so the four view fields can be found in it.
        ButterKnife.bind(this);
        setToolbarTitle("话题");
        loader = new TopicListLoader(this);
        initListView();
        // The first page is requested at once, which needs the loader created above.
        loadNextPage();
    }

    private void initListView() {
        footerView = new TopicListFooterView(this);
        lvTopic.addFooterView(footerView);
        adapter = new TopicListAdapter(this, topics);
        lvTopic.setAdapter(adapter);
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row has no topic behind it.
                if (position >= topics.size()) return;
                PostNavigator.openTopic(topics.get(position).getTopicTitle(), null);
            }
        });
        lvTopic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the visible rows come within two of the end, counting the footer.
                // With 20 topics plus the footer, totalItemCount is 21, so the next page starts
                // once firstVisibleItem + visibleItemCount reaches 19, that is, when row 18 is on
                // screen.
                if (!loading && hasMore && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
                    loadNextPage();
                }
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-network view is hidden before the retry; showContent shows it again if it
                // runs while the list is still empty.
                llNoNetwork.setVisibility(View.GONE);
                loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        // loading is set before the request, so scroll callbacks during it do not start another.
        loading = true;
        footerView.showLoading();
        loader.loadNextPage();
    }

    /**
     * Called when the first page fails: the list gives way to the no-network view.
     */
    public void showContent() {
        loading = false;
        boolean empty = topics.isEmpty();
        llNoNetwork.setVisibility(empty ? View.VISIBLE : View.GONE);
        lvTopic.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * A later page failed; a tap on the footer tries it again.
     */
    public void showLoadError() {
        loading = false;
        // hasMore is cleared so scrolling does not retry on its own; only the footer tap sets it
        // back and loads again.
        hasMore = false;
        footerView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasMore = true;
                loadNextPage();
            }
        });
    }

    /**
     * An empty answer: the list is cleared and the empty view shown.
     */
    public void resetData() {
        loading = false;
        hasMore = false;
        // Topics already shown are dropped as well, so no earlier page stays on screen.
        topics.clear();
        adapter.notifyDataSetChanged();
        llEmpty.setVisibility(View.VISIBLE);
        footerView.showEndTip();
    }

    public void showNoMore() {
        hasMore = false;
        footerView.showEndTip();
    }

    public void showLoadMore() {
        hasMore = true;
        footerView.showLoading();
    }

    public void appendTopics(List<TopicListEntity> newTopics) {
        loading = false;
        // A null page adds nothing, but it still ends the request and refreshes the views.
        if (newTopics != null) {
            topics.addAll(newTopics);
        }
        // The empty view follows the whole list, so an empty later page keeps the earlier topics
        // visible and the empty view hidden.
        llEmpty.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
        lvTopic.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
