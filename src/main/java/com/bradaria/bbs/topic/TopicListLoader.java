/*
 * Pages through the topic list for TopicListActivity. loadNextPage advances pageIndex before
 * sending, each response overwrites pageIndex and pageCount with the server's values, and a failed
 * request moves pageIndex back so the same page is asked for again. The footer shows load-more or
 * no-more based on those two values.
 */
package com.bradaria.bbs.topic;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.TopicListEntity;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListLoader {
	private static final String TAG = "h";
	/**
	 * 0 means no page has been requested yet.
	 */
	private int pageIndex = 0;
	private int pageCount;
	private int pageSize = 10;
	private TopicListActivity activity;

	public TopicListLoader(TopicListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载下一页
	 */
	public void loadNextPage() {
		// The first call always proceeds; after that loading stops once the last page is reached,
		// e.g. pageIndex 4 and pageCount 4.
		if(pageIndex != 0 && pageIndex >= pageCount) return;

		RequestBuilder requestBuilder = HttpClient.newRequest();
		requestBuilder.url(ApiUrls.TOPIC_LIST);
		// Pre-increment, so the first call sends page 1 and pageIndex holds the requested page
		// while it is in flight.
		requestBuilder.addIntParam("pageNo", ++pageIndex);
		requestBuilder.addIntParam("pageSize", pageSize);
		requestBuilder.addParam("userId", UserUtils.getUserId(activity));

		requestBuilder.tag(activity);
		requestBuilder.build().execute(new JsonCallback3() {
			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
				// pageIndex 1 means the first page failed, so content is shown instead of the
				// load-more error footer.
				if(pageIndex == 1){ // 第一次就加载失败
					activity.showContent();
				}else { //加载更多失败
					activity.showLoadError();
				}
				// Rolls back the pre-increment, e.g. a failed request for page 3 leaves pageIndex
				// at 2 so the next call asks for page 3 again.
				pageIndex--;
			}

			@Override
			public void onResponse(JSONObject response, int id) {
				if(response == null || response.length() < 1){
					activity.resetData();
					return;
				}

				try {
					// A missing key leaves the locally incremented value in place.
					pageIndex = response.getInt("pageIndex");
				} catch (JSONException e) {
					/*NOP*/
				}
				try {
					// A missing pageCount keeps the previous value (0 at first), so the check
					// below then shows no-more, e.g. pageIndex 1 against 0.
					pageCount = response.getInt("pageCount");
				} catch (JSONException e) {
				}

				//显示底部
				if(pageIndex >= pageCount){
					activity.showNoMore();
				}else {
					activity.showLoadMore();
				}
				List<TopicListEntity> topics;
				try {
					JSONArray resultList = response.getJSONArray("resultList");
					topics = TopicListEntity.fromJsonArray(resultList);
					activity.appendTopics(topics);
				} catch (JSONException e) {
					// A bad or missing resultList goes through onError, which shows the error
					// state and also rolls pageIndex back by one.
					onError(null, e, -99999);
				}

			}
		});
	}

}
