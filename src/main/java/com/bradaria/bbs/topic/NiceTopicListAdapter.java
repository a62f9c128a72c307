/*
 * Feeds an ExpandableListView whose groups are Classify items and whose children are topic lists
 * looked up by classifyId. Group rows take one of three layouts by position alone: position 0 is
 * the followed-topics group, 1 the all-classify group, and any other a normal classify. Child rows
 * take one of three layouts by content: a placeholder when a group's list is empty, a "view more"
 * row at child 5, and a topic row otherwise. Each layout has a holder kept in the view's tag, so a
 * recycled view is rebound through getTag instead of being inflated again. The static hasUnread is
 * shared by every adapter instance and controls the red dot on group 0's "view more" row.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.Classify;
import com.bradaria.core.greendao.entity.TopicEntity;

import java.util.List;
import java.util.Map;

public class NiceTopicListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<Classify> groups;
	/**
	 * Keyed by classifyId as a string; the map is held by reference, and setGroups replaces only
	 * the group list.
	 */
	private Map<String, List<TopicEntity>> childrenByGroupId;

	/**
	 * 为0时，"我关注的话题"的查看更多项显示小红点
	 */
	public static int hasUnread = 1;


	/**
	 * @param childrenByGroupId key: classifyId
	 */
	public NiceTopicListAdapter(NiceTopicListActivity context,
	                            List<Classify> groups,
	                            Map<String, List<TopicEntity>> childrenByGroupId
	) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroupId = childrenByGroupId;
	}

	private List<TopicEntity> getChildrenOf(int groupPosition) {
		// With no groups there are no children; otherwise an out-of-range position throws from
		// groups.get.
		if (groups == null || groups.size() == 0) return null;

		Classify classify = groups.get(groupPosition);
		// classifyId is turned into the string key, e.g. 12 becomes "12"; a classify with no entry
		// gives null.
		return childrenByGroupId.get(classify.classifyId + "");
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are counted so the list can show a placeholder and a "view more" row.
		List<TopicEntity> children = getChildrenOf(groupPosition);
		// A group not yet in the map shows no children at all.
		if (children == null) return 0;
		// An empty list still counts as one child so the placeholder row appears.
		if (children.size() == 0) return 1;
		// More than five topics are capped at six rows, e.g. 10 topics show five topics plus the
		// "view more" row; 3 topics show 3 rows.
		if (children.size() > 5) return 6;
		return children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<TopicEntity> children = getChildrenOf(groupPosition);
		if (children == null) return null;
		// getChildView only calls this for topic rows, so the placeholder row of an empty list
		// never reaches children.get.
		return children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, matching hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 通过不同的返回值显示不同的效果
	 * groupPosition = 0 ->  我关注的话题
	 * groupPosition = 1 ->  全部分类
	 * 其余 -> 普通分类
	 */
	@Override
	public int getGroupType(int groupPosition) {
		// The type depends only on position, whatever classify sits there.
		if (groupPosition == 0) {
			return 0;
		}
		if (groupPosition == 1) {
			return 1;
		}
		return 2;
	}

	/**
	 * 返回不同类型Group的数量
	 */
	@Override
	public int getGroupTypeCount() {
		// Must match the number of values getGroupType returns; the list recycles views per type,
		// which keeps each getTag cast in getGroupView on the matching holder.
		return 3;
	}

	@Override
	public View getGroupView(int groupPosition,
	                         boolean isExpanded,
	                         View convertView,
	                         ViewGroup parent) {
		int groupType = getGroupType(groupPosition);

		switch (groupType) {
			case 0:
				FollowGroupHolder followGroupHolder;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.item_nice_topic_list_group_follow, parent, false);
					followGroupHolder = new FollowGroupHolder();
					followGroupHolder.bindViews(convertView);
					convertView.setTag(followGroupHolder);
				} else {
					followGroupHolder = (FollowGroupHolder) convertView.getTag();
				}
				// The followed-topics group has no indicator; only its title is bound.
				followGroupHolder.bind(groups.get(groupPosition));
				break;

			case 1:
				AllClassifyGroupHolder allClassifyGroupHolder;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.item_nice_topic_list_group_all_classify, parent, false);
					allClassifyGroupHolder = new AllClassifyGroupHolder();
					allClassifyGroupHolder.bindViews(convertView);
					convertView.setTag(allClassifyGroupHolder);
				} else {
					allClassifyGroupHolder = (AllClassifyGroupHolder) convertView.getTag();
				}

				// The indicator is set on every bind because a recycled view may come from a group
				// in the other expanded state.
				if (isExpanded) {
					allClassifyGroupHolder.indicatorView.setBackgroundResource(R.drawable.explistview_indicator_down1);
				} else {
					allClassifyGroupHolder.indicatorView.setBackgroundResource(R.drawable.explistview_indicator_origin);
				}
				allClassifyGroupHolder.bind(groups.get(groupPosition));

				break;

			case 2:
				NormalGroupHolder normalGroupHolder;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.item_nice_topic_list_group, parent, false);
					normalGroupHolder = new NormalGroupHolder();
					normalGroupHolder.bindViews(convertView);
					convertView.setTag(normalGroupHolder);
				} else {
					normalGroupHolder = (NormalGroupHolder) convertView.getTag();
				}
				if (isExpanded) {
					normalGroupHolder.indicatorView.setBackgroundResource(R.drawable.explistview_indicator_down1);
				} else {
					normalGroupHolder.indicatorView.setBackgroundResource(R.drawable.explistview_indicator_origin);
				}
				// The position is passed so the holder can pick the icon for that slot.
				normalGroupHolder.bind(groups.get(groupPosition), groupPosition);
				break;
		}

		return convertView;

	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		List<TopicEntity> children = getChildrenOf(groupPosition);
		// A missing or empty list gives the placeholder type, which also makes getChildrenCount's
		// single row use it.
		if (children == null || children.size() == 0) {
			// 显示错误内容提示
			return 2;
		} else if (childPosition == 5) {
			// 显示查看更多多条item
			return 0;
		} else {
			// 显示普通item
			return 1;
		}
	}

	@Override
	public int getChildTypeCount() {
		// Must match the three values getChildType returns, for the same recycling reason as the
		// group types.
		return 3;
	}

	@Override
	public View getChildView(int groupPosition,
	                         int childPosition,
	                         boolean isLastChild,
	                         View convertView,
	                         ViewGroup parent) {
		//拿children类别
		int childType = getChildType(groupPosition, childPosition);
		switch (childType) {
			case 0:
				MoreChildHolder moreChildHolder;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.item_nice_topic_list_child_more, parent, false);
					moreChildHolder = new MoreChildHolder();
					moreChildHolder.bindViews(convertView);
					convertView.setTag(moreChildHolder);
				} else {
					moreChildHolder = (MoreChildHolder) convertView.getTag();
				}
				// The "view more" row binds no topic; only its red dot depends on the group and on
				// hasUnread.
				moreChildHolder.setContent(groupPosition);
				break;

			case 1:
				NormalChildHolder normalChildHolder;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.item_nice_topic_list_child_normal, parent, false);
					normalChildHolder = new NormalChildHolder();
					normalChildHolder.bindViews(convertView);
					convertView.setTag(normalChildHolder);
				} else {
					normalChildHolder = (NormalChildHolder) convertView.getTag();
				}
				// Only topic rows fetch an entity, so the cast always gets a TopicEntity from the
				// group's list.
				normalChildHolder.bind((TopicEntity) getChild(groupPosition, childPosition), groupPosition);

				break;

			case 2:
				ErrorChildHolder errorChildHolder;
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.item_nice_topic_list_child_error, parent, false);
					errorChildHolder = new ErrorChildHolder();
					errorChildHolder.bindViews(convertView);
					convertView.setTag(errorChildHolder);
				} else {
					errorChildHolder = (ErrorChildHolder) convertView.getTag();
				}

				// The placeholder text and picture depend only on whether this is the
				// followed-topics group.
				errorChildHolder.setContent(groupPosition);
				break;
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, the placeholder and "view more" rows included.
		return true;
	}


	public void setGroups(List<Classify> groups) {
		// Only the group list is swapped; children still come from the map given to the
		// constructor, looked up by each new group's classifyId.
		this.groups = groups;
		notifyDataSetChanged();
	}

	/**
	 * Group不同类型对应的ViewHolder
	 */
	public static class NormalGroupHolder {
		private TextView titleView;
		private ImageView iconView;
		private ImageView indicatorView;

		public void bindViews(View itemView) {
			titleView = (TextView) itemView.findViewById(R.id.activity_nice_topic_list_item_group_normal_tv_title);
			iconView = (ImageView) itemView.findViewById(R.id.activity_nice_topic_list_item_group_normal_iv);
			indicatorView = (ImageView) itemView.findViewById(R.id.activity_nice_topic_list_item_group_normal_iv_indicator);
		}

		public void bind(Classify classify, int groupPosition) {
			titleView.setText(classify.classifyName);
			// Icons go by slot, positions 2 to 7; for any other position no icon is set, so the
			// view keeps whatever the layout or a recycled row last showed.
			switch (groupPosition) {
				case 2:
					iconView.setImageResource(R.drawable.activity_nice_topic_list_item_group_normal_iv_friend);
					break;
				case 3:
					iconView.setImageResource(R.drawable.activity_nice_topic_list_item_group_normal_iv_strategy);
					break;
				case 4:
					iconView.setImageResource(R.drawable.activity_nice_topic_list_item_group_normal_iv_course);
					break;
				case 5:
					iconView.setImageResource(R.drawable.activity_nice_topic_list_item_group_normal_iv_interest);
					break;
				case 6:
					iconView.setImageResource(R.drawable.activity_nice_topic_list_item_group_normal_iv_exam);
					break;
				case 7:
					iconView.setImageResource(R.drawable.activity_nice_topic_list_item_group_normal_iv_others);
					break;
			}
		}
	}


	public static class AllClassifyGroupHolder {
		private TextView titleView;
		private ImageView iconView;
		private ImageView indicatorView;

		public void bindViews(View itemView) {
			titleView = (TextView) itemView.findViewById(R.id.activity_nice_topic_list_item_group_all_tv_title);
			iconView = (ImageView) itemView.findViewById(R.id.activity_nice_topic_list_item_group_all_iv);
			indicatorView = (ImageView) itemView.findViewById(R.id.activity_nice_topic_list_item_group_all_iv_indicator);
		}

		public void bind(Classify classify) {
			titleView.setText(classify.classifyName);
			// The all-classify group always uses the same icon, whatever its classify.
			iconView.setImageResource(R.drawable.activity_nice_topic_list_item_group_follow_iv_essence);
		}
	}

	public static class FollowGroupHolder {
		private TextView titleView;

		public void bindViews(View itemView) {
			titleView = (TextView) itemView.findViewById(R.id.activity_nice_topic_list_item_group_follow_tv_title);
		}

		public void bind(Classify classify) {
			titleView.setText(classify.classifyName);
		}
	}

	/**
	 * Child不同类型对应的ViewHolder
	 */
	public static class NormalChildHolder {
		private SimpleDraweeView iconView;
		private TextView titleView;
		private TextView contentView;
		private TextView countView;
		private ImageView redPointView;

		public void bindViews(View itemView) {
			iconView = (SimpleDraweeView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_iv_icon);
			titleView = (TextView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_tv_title);
			contentView = (TextView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_tv_content);
			countView = (TextView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_tv_num);
			redPointView = (ImageView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_red_point);
		}

		/**
		 * Visibility is set in both branches so a recycled row never keeps the red dot of the
		 * topic it showed before.
		 */
		public void bind(TopicEntity entity, int groupPosition) {
			// The media link string is handed straight to the Fresco view as the image URI.
			iconView.setImageURI(entity.getMediaLinks());
			titleView.setText("#" + entity.getTopicTitle() + "#");
			contentView.setText(entity.getTopicBrief());
			// The discussion count is joined to a fixed suffix, e.g. 12 becomes "12人参与讨论".
			countView.setText(entity.getDiscussCount() + "人参与讨论");
			//小红点保留（只要有未读，就一直显示）
			if (groupPosition == 0 && !entity.isPostedRead())
				redPointView.setVisibility(View.VISIBLE);
			else
				redPointView.setVisibility(View.GONE);
		}
	}


	public static class MoreChildHolder {

		private ImageView redPointView;

		public void bindViews(View itemView) {
			RelativeLayout moreChild = (RelativeLayout) itemView.findViewById(R.id.activity_nice_topic_list_item_child_more_tv_all);
			redPointView = (ImageView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_more_red_point);

		}

		public void setContent(int groupPosition) {
			// The dot shows only on the followed-topics group while hasUnread is 0; the initial
			// value 1 keeps it hidden until other code sets it.
			if (groupPosition == 0 && hasUnread == 0)
				redPointView.setVisibility(View.VISIBLE);
			else
				redPointView.setVisibility(View.GONE);
		}
	}

	public static class ErrorChildHolder {
		private ImageView iconView;
		private TextView titleView;

		public void bindViews(View itemView) {
			iconView = (ImageView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_error_iv);
			titleView = (TextView) itemView.findViewById(R.id.activity_nice_topic_list_item_child_error_tv);
		}

		public void setContent(int groupPosition) {
			// The followed-topics group asks the user to follow topics, while any other group says
			// its content is on the way.
			if (groupPosition == 0) {
				iconView.setImageResource(R.drawable.sunland_empty_pic);
				titleView.setText("快去关注喜欢的话题吧~~");
			} else {
				iconView.setImageResource(R.drawable.sunland_build_pic);
				titleView.setText("此分类内容正在更新的路上......");
			}
		}
	}
}
