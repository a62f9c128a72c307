/*
 * Loads data for the nice-topic list screen over HTTP and hands each result to the activity: the
 * followed-topic groups, the topics of one classify, and paged search results. Pull-down refresh
 * clears the groups and reloads the followed topics, and pull-up does nothing. Search paging lives
 * in pageIndex and pageCount, which each search response overwrites and the next searchTopics call
 * reads. Every request is tagged with the activity, and every callback ends the activity's refresh
 * state before it touches the data.
 */
package com.bradaria.bbs.topic;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.Classify;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据加载类
 */
public class NiceTopicDataLoader {
	private NiceTopicListActivity activity;

	//上拉加载和下拉刷新监听
	public PullToRefreshBase.OnRefreshListener2<ExpandableListView> refreshListener
			= new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
		//下拉刷新
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// Groups are cleared before the reload is sent, so if the request fails the list stays
			// empty and onError shows the network error.
			activity.clearGroups();
			//重新加载我关注的话题
			loadFollowTopics();
		}

		//上拉加载更多
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		}
	};

	public NiceTopicDataLoader(NiceTopicListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 请求我关注的话题
	 */
	public void loadFollowTopics() {
		//请求"我关注的话题"数据
		RequestBuilder request = HttpClient.newRequest();
		request.url(ApiUrls.FOLLOW_TOPIC_LIST);
		String userId = UserUtils.getUserId(activity);
		request.addParam("userId", userId);
		request.tag(activity);
		// The channel code is a fixed value sent with every followed-topic request, alongside the
		// current user's id.
		request.addParam("channelCode", "CS_APP_ANDROID");
		request.build().execute(new JsonArrayCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				activity.finishRefresh();
				activity.showNetworkError();
			}

			@Override
			public void onResponse(JSONArray response, int id) {
				//切换到正常状态
				activity.finishRefresh();
				activity.showContent();

				// A null response or a list that does not parse leaves the groups as they are,
				// which after a pull-down means still empty.
				if (response == null) return;
				List<Classify> groups = Classify.parseList(response);
				if (groups == null) return;
				activity.setGroups(groups);

			}
		});
	}

	/**
	 * 加载分类话题
	 */
	public void loadClassifyTopics(final int classifyId) {
		//请求分类话题数据
		RequestBuilder request = HttpClient.newRequest();
		request.url(ApiUrls.CLASSIFY_TOPIC_LIST);
		String userId = UserUtils.getUserId(activity);
		request.addParam("userId", userId);
		request.addIntParam("classifyId", classifyId);
		request.tag(activity);
		request.addParam("channelCode", "CS_APP_ANDROID");
		// Only the first page of 10 is ever requested here, so at most 10 topics arrive before the
		// trim below.
		request.addIntParam("pageNo", 1);
		request.addIntParam("pageSize", 10);
		request.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
				activity.finishRefresh();
			}

			@Override
			public void onResponse(JSONObject response, int id) {
				activity.finishRefresh();

				if (response == null) return;

				// optInt yields 0 when the key is absent, and that 0 is passed on to setTopics
				// unchanged.
				int morePostedRead = response.optInt("morePostedRead");
				JSONArray resultList = response.optJSONArray("resultList");
				List<TopicEntity> topics = TopicEntity.parseList(resultList);
				if (topics == null) return;

				//查看更多
				if (topics.size() > 5) {
					//只保留前6个，第6个显示为查看更多
					topics = topics.subList(0, 6);
					// With more than five topics only the first six are kept, e.g. 10 parsed gives
					// subList(0, 6), and the adapter draws the sixth (child 5) as the "view more"
					// row.
					activity.setTopics(topics, classifyId, morePostedRead);
				} else {
					// Five or fewer topics are passed on whole.
					activity.setTopics(topics, classifyId, morePostedRead);
				}
			}
		});
	}

	/**
	 * The last page number reported by the server; 0 means no search page has arrived yet.
	 */
	public int pageIndex = 0;
	public int pageCount = 0;
	private int pageSize = 10;

	public void searchTopics(String query) {
		// The first search (pageIndex 0) always proceeds; after that it stops once the last page
		// is reached, e.g. pageIndex 3 and pageCount 3 returns at once.
		if (pageIndex > 0 && pageIndex >= pageCount) return;

		RequestBuilder requestBuilder = HttpClient.newRequest();
		requestBuilder.url(ApiUrls.TOPIC_LIST);
		// pageIndex is not advanced here; it only changes when a response arrives, so the next
		// page is always the last reported page plus one.
		requestBuilder.addIntParam("pageNo", pageIndex + 1);
		requestBuilder.addIntParam("pageSize", pageSize);
		requestBuilder.addParam("topicTitle", query);
		requestBuilder.addParam("userId", UserUtils.getUserId(activity));
		requestBuilder.tag(activity);
		requestBuilder.build().execute(new JsonCallback3() {
			@Override
			public void onError(Call call, Exception e, int id) {
				activity.finishRefresh();
			}

			@Override
			public void onResponse(JSONObject response, int id) {
				activity.finishRefresh();
				if (response == null) return;
				try {
					// getInt throws when a key is missing, which jumps to the catch and skips the
					// footer update and the append.
					pageIndex = response.getInt("pageIndex");
					pageCount = response.getInt("pageCount");
					// e.g. pageIndex 2 of pageCount 5 shows the load-more footer; 5 of 5 shows
					// no-more.
					if (pageIndex < pageCount) {
						activity.showLoadMore();
					} else {
						activity.showNoMore();
					}
					JSONArray list = response.getJSONArray("resultList");
					ArrayList<TopicEntity> topics = TopicEntity.parseList(list);
					activity.appendSearchResults(topics);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
