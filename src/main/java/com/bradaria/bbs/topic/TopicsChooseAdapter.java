/*
 * Adapts a list of TopicEntity to choose-topic rows in a ListView. setTopics swaps the list, after
 * which the caller must notify the adapter. getView reuses rows through the ViewHolder each new
 * row stores as its own tag.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.TopicEntity;

import java.util.ArrayList;

public class TopicsChooseAdapter extends BaseAdapter {

  static class ViewHolder {
    SimpleDraweeView ivIcon;
    TextView tvTopic;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
      // Storing the holder as the tag lets getView fetch it back from a recycled row.
      view.setTag(this);
    }

    public void bind(TopicEntity topic) {
      if (topic == null) {
        return;
      }
      // An empty link clears the image, so a recycled row does not keep the previous topic's icon.
      if(!TextUtils.isEmpty(topic.getMediaLinks())) {
        ivIcon.setImageURI(Uri.parse(topic.getMediaLinks()));
      } else {
        ivIcon.setImageURI((Uri) null);
      }
      if(!TextUtils.isEmpty(topic.getTopicTitle())) {
        // Titles are shown wrapped as #title#. An empty title clears the text for the same
        // recycling reason.
        tvTopic.setText("#" + topic.getTopicTitle() + "#");
      } else {
        tvTopic.setText("");
      }
    }
  }

  private ArrayList<TopicEntity> topics = new ArrayList<>();
  private LayoutInflater inflater;

  public TopicsChooseAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  public void setTopics(ArrayList<TopicEntity> topics) {
    // Only the reference is kept. A null list makes getCount return 0.
    this.topics = topics;
  }

  @Override
  public int getCount() {
    if (topics != null) {
      return topics.size();
    } else {
      return 0;
    }
  }

  @Override
  public Object getItem(int i) {
    if(topics == null) {
      return null;
    }
    if(i > topics.size()) {
      return null;
    }
    return topics.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder = null;
    if (view == null) {
      // Inflating against the parent without attaching keeps the row layout's own size attributes.
      view = inflater.inflate(R.layout.item_choose_topic, viewGroup, false);
      viewHolder = new ViewHolder(view);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }
    viewHolder.bind((TopicEntity) getItem(i));
    return view;
  }
}
