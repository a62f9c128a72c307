/*
 * Binds a topic feed item. FeedTopicViewHolder creates a new FeedTopicViewModel on every bind,
 * fills it from JSON, then sets source and position, and pushes it to the layout at once. Each
 * JSON key is read in its own try block, so a missing or wrongly typed key leaves only that field
 * at its previous value. A click records an analytics event when a source is set, then opens the
 * topic detail for topicId.
 */
package com.bradaria.bbs.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.ItemFeedTopicBinding;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.utils.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTopicViewModel implements BaseViewModel {

    public ObservableInt position = new ObservableInt();
    public ObservableInt topicId = new ObservableInt();
    public ObservableField<String> topicTitle = new ObservableField<>();
    public ObservableField<String> topicBrief = new ObservableField<>();
    public ObservableInt discussCount = new ObservableInt();
    public ObservableField<String> mediaLinks = new ObservableField<>();
    public ObservableField<String> source = new ObservableField<>();

    private Context context;

    public FeedTopicViewModel(Context context) {
        this.context = context;
    }

    /**
     * Worked from discussCount on each call, so 12 gives "12人参与". The returned field is new each
     * time and does not follow later changes to discussCount.
     */
    public ObservableField<String> getDiscussText() {
        return new ObservableField<>(discussCount.get() + "人参与");
    }

    public void updateFromJson(JSONObject json) {
        // A null object leaves every field at its default: 0 for the ints and null for the
        // strings.
        if (json == null) return;

        try {
            // If topicId is missing it stays 0, and onTopicClick still passes that 0 to
            // openTopicDetail.
            topicId.set(json.getInt("topicId"));
        } catch (JSONException e) {

        }

        try {
            // The title is wrapped in '#' on both sides, so "Travel" becomes "#Travel#".
            topicTitle.set("#" + json.getString("topicTitle") + "#");
        } catch (JSONException e) {

        }

        try {
            topicBrief.set(json.getString("topicBrief"));
        } catch (JSONException e) {

        }

        try {
            discussCount.set(json.getInt("discussCount"));
        } catch (JSONException e) {

        }

        try {
            // mediaLinks is kept as the raw string value and is not parsed here.
            mediaLinks.set(json.getString("mediaLinks"));
        } catch (JSONException e) {

        }
    }
    // 点击话题事件
    public void onTopicClick(View view) {
        // source is set by bindModel after updateFromJson, so it is present by the time a click
        // can happen.
        if (!TextUtils.isEmpty(this.source.get())) {
            EventTracker.trackClick(this.context, "view_topic", source.get(), topicId.get());
        }
        PostNavigator.openTopicDetail(topicId.get());
    }

    // 自定义ViewHolder
    public static class FeedTopicViewHolder extends RecyclerView.ViewHolder {

        private ItemFeedTopicBinding binding; // 绑定对象
        private Context context; // 上下文

        // 构造方法，用于初始化绑定
        public FeedTopicViewHolder(ItemFeedTopicBinding binding) {
            super(binding.getRoot()); // 调用父类构造方法
            this.binding = binding; // 设置绑定对象
            context = binding.getRoot().getContext(); // 获取上下文
        }

        // 私有方法，用于设置模型数据
        private void bindModel(JSONObject json, int position, String source) {
            FeedTopicViewModel topic = new FeedTopicViewModel(context); // 创建ViewModel实例
            topic.updateFromJson(json); // 通过JSON数据更新ViewModel
            topic.source.set(source); // 设置来源信息
            topic.position.set(position); // 设置位置信息
            binding.setViewModel(topic); // 绑定ViewModel到View
            binding.executePendingBindings(); // 立即执行绑定操作
        }

        // 自定义静态方法，用于向ViewHolder绑定数据
        public static void bindHolder(RecyclerView.ViewHolder holder, JSONObject json, int position, String
                source) {
            if (holder == null || !(holder instanceof FeedTopicViewHolder)) return; // 检查holder是否为null或类型不匹配
            ((FeedTopicViewHolder) holder).bindModel(json, position, source); // 执行模型绑定
        }
    }

}
