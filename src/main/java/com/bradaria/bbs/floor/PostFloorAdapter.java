package com.bradaria.bbs.floor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradaria.core.greendao.entity.TopicReply;

import java.util.List;

/**
 * The replies on one floor, each as a FeedBackItemView ("name reply name: text").
 */
public class PostFloorAdapter extends BaseAdapter {
    private final PostFloorActivity activity;
    private List<TopicReply> replies;

    public PostFloorAdapter(PostFloorActivity activity) {
        this.activity = activity;
    }

    /** The adapter shows this same list; the presenter adds to it and notifies. */
    public void setData(List<TopicReply> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public TopicReply getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicReply reply = getItem(position);
        if (convertView instanceof FeedBackItemView) {
            ((FeedBackItemView) convertView).setEntity(reply);
            return convertView;
        }
        return new FeedBackItemView(activity, reply);
    }
}
