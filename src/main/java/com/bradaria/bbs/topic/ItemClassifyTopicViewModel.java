/*
 * Turns a TopicEntity into observable fields for one row of the category topic list and binds them
 * through the row's data-binding layout. The nested view holder builds a fresh view model for
 * every bind, fills it from the entity, sets it on the binding and flushes the binding at once.
 * titleTag and participantText derive display strings from the current field values, and
 * onJoinClick marks the row as joined before opening the topic's detail page.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.ItemClassifyTopicBinding;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.TopicEntity;

public class ItemClassifyTopicViewModel implements BaseViewModel {

    public ObservableInt topicId = new ObservableInt();

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> description = new ObservableField<>();

    public ObservableInt participantCount = new ObservableInt();

    public ObservableField<String> subtitle = new ObservableField<>();

    public ObservableBoolean isTop = new ObservableBoolean();

    public ObservableBoolean hasJoined = new ObservableBoolean();

    public ItemClassifyTopicViewModel(Context context) {
    }

    /**
     * A null topic leaves every field at its default: 0, null or false.
     */
    public void bindEntity(TopicEntity topic) {
        if (topic == null) {
            return;
        }
        this.topicId.set(topic.getTopicId());
        this.title.set(topic.getTopicTitle());
        this.description.set(topic.getTopicBrief());
        this.participantCount.set(topic.getDiscussCount());
        // The mapping is not one-to-one by name: isTop takes isConcerned, hasJoined takes
        // isPostedRead and subtitle takes the media links.
        this.isTop.set(topic.isConcerned());
        this.hasJoined.set(topic.isPostedRead());
        this.subtitle.set(topic.getMediaLinks());
    }

    /**
     * Builds a new field on each call from the current title, so it does not follow later changes;
     * a title of "abc" gives "#abc#", and a null title gives "#null#".
     */
    public ObservableField<String> titleTag() {
        return new ObservableField<>("#" + title.get() + "#");
    }

    public ObservableField<String> participantText() {
        // A count of 12 gives "12人参与讨论".
        return new ObservableField<>(participantCount.get() + "人参与讨论");
    }

    public void onJoinClick(View view) {
        // Only this view model's flag changes; the TopicEntity itself is left as it was.
        hasJoined.set(true);
        PostNavigator.openTopicDetail(topicId.get());
    }

    public static class ItemClassifyTopicViewHolder extends RecyclerView.ViewHolder {

        private ItemClassifyTopicBinding binding;

        private Context context;

        public ItemClassifyTopicViewHolder(ItemClassifyTopicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        public void bindEntity(TopicEntity topic) {
            if (topic == null) {
                return;
            }
            // A new view model for every bind means a recycled row carries no state over from the
            // topic it showed before.
            ItemClassifyTopicViewModel viewModel = new ItemClassifyTopicViewModel(context);
            viewModel.bindEntity(topic);
            binding.setViewModel(viewModel);
            // Applies the new values immediately instead of on the next frame, so a recycled row
            // never draws the previous topic's data.
            binding.executePendingBindings();
        }

        public static void bindTo(final RecyclerView.ViewHolder holder, final TopicEntity topic) {
            // Null holders and holders of other types are skipped silently; the instanceof test
            // alone already rejects null.
            if (holder == null || !(holder instanceof ItemClassifyTopicViewHolder)) {
                return;
            }

            final ItemClassifyTopicViewHolder viewHolder = (ItemClassifyTopicViewHolder)holder;
            viewHolder.bindEntity(topic);
        }
    }
}
