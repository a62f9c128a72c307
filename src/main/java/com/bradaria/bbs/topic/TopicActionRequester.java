/*
 * Sends requests for a user's actions on a post: praising it and recording a share. The context is
 * taken from the fragment once, at construction, and tags both requests. setPraise takes the user
 * id as an argument, while recordShare reads it from UserUtils. Nothing here acts on either
 * response.
 */
package com.bradaria.bbs.topic;

import android.content.Context;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户对主贴操作API请求封装器
 *
 */
public class TopicActionRequester {
	private Context context;

	public TopicActionRequester(TopicDetailFragment fragment) {
		// Build this after the fragment is attached, since Fragment.getContext() is null before
		// that and the context is used both as the request tag and for recordShare's user lookup.
		context = fragment.getContext();
	}


	/**
	 * 点赞
	 */
	public void setPraise(int postMasterId, int isPraise, int userId) {
		RequestBuilder request = HttpClient.newRequest();
		request.url(ApiUrls.PRAISE_POST);
		request.addIntParam("postMasterId", postMasterId);
		request.addIntParam("userId", userId);
		request.addIntParam("isPraise", isPraise);

		request.tag(context);

		// No callback is given, so the caller gets no report of the outcome.
		request.build().execute(null);
	}

	/**
	 * 反馈分享行为
	 */
	public void recordShare(int serviceId, int serviceType, String shareSource) {
		RequestBuilder request = HttpClient.newRequest();
		request.url(ApiUrls.SHARE_RECORD);
		int userId = UserUtils.getUserIdAsInt(context);
		request.addIntParam("userId", userId);

		request.tag(context);

		request.addIntParam("serviceId", serviceId);
		request.addIntParam("serviceType", serviceType);
		// operateType is always 1 for this call; only the service id, type and share source vary.
		request.addIntParam("operateType", 1);
		request.addParam("shareSource", shareSource);

		// Both callbacks are empty, so a failed share record is dropped.
		request.build().execute(new JsonCallback2() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(JSONObject response, int id) {

			}
		});
	}

}
