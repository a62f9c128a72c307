/*
 * Adapts a list of TopicListEntity rows to a ListView. getView reuses recycled rows through a
 * ViewHolder kept as the view's tag, then fills each row's image, title, brief and discussion
 * count.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.TopicListEntity;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {

  static class ViewHolder {
    View itemDivider;
    SimpleDraweeView topicImage;
    TextView tvTopicTitle;
    TextView tvBrief;
    TextView tvNumber;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  private LayoutInflater inflater;
  private List<TopicListEntity> topics;
  private Context context;

  public TopicListAdapter(Context context, List<TopicListEntity> topics) {
    this.context = context;
    this.topics = topics;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return topics == null ? 0 : topics.size();
  }

  @Override
  public Object getItem(int i) {
    return topics == null ? null : topics.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Ids are plain positions, so they shift whenever the list changes.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder = null;
    // A null view means no recycled row is available. The new holder is stored as the tag so later
    // calls get it back without repeating the lookups.
    if (view == null) {
      view = inflater.inflate(R.layout.topic_list_item, null);
      viewHolder = new ViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }
    // Only the first row hides its divider, so lines appear only between rows.
    if (i == 0) {
      viewHolder.itemDivider.setVisibility(View.GONE);
    } else {
      viewHolder.itemDivider.setVisibility(View.VISIBLE);
    }
    TopicListEntity topic = topics.get(i);
    // A missing media link is turned into an empty string, so Uri.parse never receives null.
    Uri uri = Uri.parse(topic.getMediaLinks() == null ? "" : topic.getMediaLinks());
    viewHolder.topicImage.setImageURI(uri);
    String title = topic.getTopicTitle();
    // The title and the discussion count are inserted into string-resource templates rather than
    // shown as raw values.
    viewHolder.tvTopicTitle.setText(context.getString(R.string.topic_list_item_title, title));
    String brief = topic.getTopicBrief();
    viewHolder.tvBrief.setText(brief);
    int discussCount = topic.getDiscussCount();
    viewHolder.tvNumber.setText(context.getString(R.string.topic_list_item_discuss_count, discussCount));
    return view;
  }
}
