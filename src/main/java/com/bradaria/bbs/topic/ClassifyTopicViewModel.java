/*
 * Loads the topics of one classification from the server a page at a time and exposes them to data
 * binding through observable fields: an adapter, a loading flag, a footer state and an empty flag.
 * The constructor sends the first request, and later calls of loadPage2 fetch the next page. Each
 * response overwrites pageIndex and pageCount with the server's values. appendTopics then merges
 * the rows, and onAfter picks the footer state from those same values.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.ItemClassifyTopicBinding;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class ClassifyTopicViewModel implements BaseViewModel {
    public ObservableField<ClassifyTopicAdapter> adapter = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean();
    /**
     * Footer state read by the bound layout: 1 while more pages remain, 2 once the last page is
     * in, and 3 after a failed request. It stays 0 until the first request ends.
     */
    public ObservableInt state = new ObservableInt();
    public ObservableBoolean empty = new ObservableBoolean(false);

    private Context context;
    private int classifyId;
    /**
     * Last page number reported by the server, with 0 meaning nothing is loaded yet. The next
     * request asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    private int pageCount = 1;
    private int pageSize = 10;

    private void setStateNoMore() {
        state.set(2);
    }

    private void setStateError() {
        state.set(3);
    }

    private void setStateLoading() {
        state.set(1);
    }

    /**
     * Reads the enclosing topics list on every call, so appendTopics only has to notify it after
     * changing rows.
     */
    class ClassifyTopicAdapter extends BaseRecyclerAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int i) {
            ItemClassifyTopicBinding binding = ItemClassifyTopicBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            return new ItemClassifyTopicViewModel.ItemClassifyTopicViewHolder(binding);
        }

        @Override
        public int getContentItemCount() {
            return topics == null ? 0 : topics.size();
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemClassifyTopicViewModel.ItemClassifyTopicViewHolder.bindTo(viewHolder, topics.get(position));
        }
    }

    private List<TopicEntity> topics = new ArrayList<>();

    public ClassifyTopicViewModel(Context context, int classifyId) {
        this.context = context;
        this.classifyId = classifyId;
        loadPage2();
    }

    public void refresh() {
        // Only the paging values are reset, and the current rows stay until the first page arrives and
        // appendTopics clears them.
        pageIndex = 0;
        pageCount = 1;
        loadPage2();
    }

    public void loadPage2() {

        // Blocks requests past the last page. Example: after a reply with pageIndex 3 and
        // pageCount 3, nothing is sent until refresh resets both values.
        if (pageIndex >= pageCount) {
            return;
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.CLASSIFY_TOPIC_LIST);
        builder.addIntParam("classifyId", classifyId);
        builder.addIntParam("pageNo", pageIndex + 1); //页码从1开始
        builder.addIntParam("pageSize", pageSize);
        builder.addParam("userId", UserUtils.getUserIdSafe(context));
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            // Set by onError and read by onAfter. Each loadPage2 call builds a new callback, so
            // the flag covers only this one request.
            private boolean failed;

            @Override
            public void onBefore(Request request, int actionId) {
                loading.set(true);
            }

            @Override
            public void onResponse(JSONObject resultData, int actionId) {
                if (null == resultData) {
                    // A null body counts as a failure, so the error state is set and onAfter
                    // leaves it in place.
                    onError(null, null, 0);
                    return;
                }
                // optInt falls back to 0 and 1 when a key is missing. Example: the first request
                // sends pageNo 1. A reply with pageIndex 1 and pageCount 3 makes appendTopics
                // replace the rows, and onAfter then sets state 1.
                pageIndex = resultData.optInt("pageIndex", 0);
                pageCount = resultData.optInt("pageCount", 1);
                List<TopicEntity> topics = TopicEntity.parseList(resultData.optJSONArray("resultList"));
                appendTopics(topics);
            }

            @Override
            public void onError(Call call, Exception e, int actionId) {
                failed = true;
                setStateError();
            }

            @Override
            public void onAfter(int actionId) {
                loading.set(false);
                // A failed request keeps the error state. Otherwise ends in "no more" or "loading"
                // depending on the paging values from the last successful response.
                if (failed) {
                    return;
                }
                if (pageIndex >= pageCount) {
                    setStateNoMore();
                } else {
                    setStateLoading();
                }
            }
        });
    }

    private void appendTopics(List<TopicEntity> newTopics) {
        // A page-1 response replaces the list instead of extending it, which is how refresh
        // discards the old rows.
        if (pageIndex == 1) {
            topics.clear();
        }
        topics.addAll(newTopics);

        // Judged on the whole accumulated list, so an empty later page leaves empty false.
        if(topics.size() < 1) {
            empty.set(true);
        }else {
            empty.set(false);
        }

        // The first response creates the adapter, and setting the field hands it to the bound
        // view. Later responses only notify it.
        if (adapter.get() == null) {
            adapter.set(new ClassifyTopicAdapter());
        } else {
            adapter.get().notifyDataSetChanged();
        }
    }
}
