/*
 * Renders each TopicEntity as an icon and a "#title#" label through BaseRecyclerAdapter's content
 * hooks for count, creation and binding. Rows are bound from the same list object that was passed
 * to the constructor.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * The topic search results in the search popup. It reads the activity's list, which the activity
 * fills and clears before notifying. A tap opens the topic by its title.
 */
public class NiceTopicListSearchAdapter extends BaseRecyclerAdapter<NiceTopicListSearchAdapter.ViewHolder> {

    private final Context context;
    private final List<TopicEntity> topics;

    public NiceTopicListSearchAdapter(Context context, List<TopicEntity> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getContentItemCount() {
        // A null list counts as empty, so no rows are created.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(ViewHolder holder, int position) {
        holder.bind(topics.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView ivIcon;
        private final TextView tvTopic;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.item_choose_topic_iv_icon);
            tvTopic = view.findViewById(R.id.item_choose_topic_tv_topic);
        }

        void bind(final TopicEntity topic) {
            // A null topic leaves the row untouched, including any click listener from an earlier
            // bind.
            if (topic == null) {
                return;
            }
            // An empty or missing link clears the image, so a recycled row never keeps an earlier
            // topic's icon.
            if (!TextUtils.isEmpty(topic.getMediaLinks())) {
                ivIcon.setImageURI(Uri.parse(topic.getMediaLinks()));
            } else {
                ivIcon.setImageURI((Uri) null);
            }
            tvTopic.setText("#" + topic.getTopicTitle() + "#");
            // The listener is set again on every bind, so a recycled row opens the topic it now
            // shows rather than the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic by title alone; the second argument is left null.
                    PostNavigator.openTopic(topic.getTopicTitle(), null);
                }
            });
        }
    }
}
