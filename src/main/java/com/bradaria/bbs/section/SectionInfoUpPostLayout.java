/*
 * Lists a board's pinned posts as a vertical column of inflated rows, one per post, followed by a
 * thin gray divider. setList replaces the list and rebuilds every row on the UI thread. Tapping a
 * row passes the post's master id to the PostActions handler and records a click event, named by
 * whether the post is global. The context must be an Activity.
 */
package com.bradaria.bbs.section;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActions;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionInfoUpPostLayout extends LinearLayout {
	private Context context;
	private Activity activity;

	public List<PostDetailEntity> posts = new ArrayList<PostDetailEntity>();
	private PostActions clickHandler;
	/**
	 * 线条的颜色
	 */
	private int lineColor = 0;
	/**
	 * 底部线条的布局参数
	 */
	private LayoutParams lineParams;

	public SectionInfoUpPostLayout(Context context) {
		this(context, null);
	}

	public SectionInfoUpPostLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SectionInfoUpPostLayout(Context context, AttributeSet attrs,
								   int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// A non-Activity context makes this cast throw ClassCastException; refreshPosts needs the
		// Activity for runOnUiThread.
		activity = (Activity) context;
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 设置置顶帖的集合
	 * 
	 * @param posts
	 */
	public void setList(List<PostDetailEntity> posts) {
		this.posts = posts;
		refreshPosts();
	}

	/**
	 * 刷新置顶帖
	 */
	private void refreshPosts() {
		// runOnUiThread runs the task at once on the UI thread and queues it otherwise. The task
		// reads the posts field when it runs, so it uses the latest list.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Old rows and the divider are removed first, so a null or empty list leaves the
				// layout empty, with no divider.
				removeAllViews();
				if (posts == null) {
					return;
				}
				int total = posts.size();
				if (total < 1) {
					return;
				}
				for (int i = 0; i < total; i++) {
					addView(createPostView(posts.get(i)));
				}
				addView(getLineView());
			}
		});
	}

	/**
	 * 创建一个置顶帖的显示View
	 * 
	 * @param post
	 *            传递null时显示空View
	 * @return
	 */
	private View createPostView(final PostDetailEntity post) {
		View raw = LayoutInflater.from(context).inflate(R.layout.layout_section_info_uppost, null);
		TextView contentTv = (TextView) raw.findViewById(R.id.layout_section_info_uppost_tv_content);
		// The subject is preferred, then the content. A null post, or one whose subject and
		// content are both empty, keeps the layout's own text.
		if (post != null && !TextUtils.isEmpty(post.getPostSubject())) {
			contentTv.setText(post.getPostSubject());
		} else if (post != null && !TextUtils.isEmpty(post.getContent())) {
			contentTv.setText(post.getContent());
		}

		raw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (post == null) {
					return;
				}
				if (clickHandler != null) {
					clickHandler.onPositionChanged(post.getPostMasterId());
				}
				// Global and ordinary pinned posts are logged under different event names, both
				// with the post master id.
				boolean isGlobalPost = (post != null && post.isPostGlobalTop());

				if (isGlobalPost) {
					EventTracker.trackEvent(context, "click_globalpost",
							"bbs_section_homepage",
                            post.getPostMasterId());
				} else {
					EventTracker.trackEvent(context, "click_toppost",
							"bbs_section_homepage",
                            post.getPostMasterId());
				}
			}
		});
		return raw;
	}

	/**
	 * 获得UI线条
	 * 
	 * @return
	 */
	private View getLineView() {
		View line = new View(context);
		// Created once and reused for every divider; each refresh removes the previous divider
		// before adding a new one.
		if (lineParams == null) {
			lineParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) DensityUtils.dp2px(context, 0.5F));
			lineParams.topMargin = (int) DensityUtils.dp2px(context, 15.0F);
		}
		line.setLayoutParams(lineParams);
		// 0 marks the color as unset, so it falls back to #E5E5E5.
		if (lineColor == 0) {
			lineColor = Color.parseColor("#E5E5E5");
		}
		line.setBackgroundColor(lineColor);
		return line;
	}

	/**
	 * 设置点击事件的回调
	 */
	public void setHandleClick(PostActions clickHandler) {
		this.clickHandler = clickHandler;
	}
}
