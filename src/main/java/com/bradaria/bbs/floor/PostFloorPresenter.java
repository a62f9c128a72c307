/*
 * Presenter for the floor screen. It loads one post-slave's detail and its paged replies, sends,
 * deletes and likes replies, and favorites a post, reporting each outcome back to
 * PostFloorActivity. Replies build up in replyList, and PostFloorAdapter holds that same list by
 * reference, so the screen refreshes by clearing or appending to the list and then notifying the
 * adapter. Paging state lives in pageIndex and pageCount: a pull-down resets pageIndex to zero and
 * refetches both the detail and page one, and a pull-up asks for the next page. sendReply does
 * nothing until loadPostDetail has set currentPost.
 */
package com.bradaria.bbs.floor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.core.greendao.entity.Post;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PostFloorPresenter {
	private Context context;
	private Activity activity;
	private PostFloorActivity postFloorActivity;
	private PostFloorAdapter adapter;
	private Post currentPost;
	/**
	 * Slave id of the last floor requested; the refresh listener and the reload after a reply
	 * reuse it.
	 */
	private int slaveId;
	/**
	 * Total page count from the last reply-list response. It stays zero until a response arrives,
	 * which is why the paging guard also checks pageIndex.
	 */
	private int pageCount;

	private List<TopicReply> replyList;
	private int pageSize = 10;
	/**
	 * Last page requested or confirmed by the server, with zero meaning nothing has loaded yet. It
	 * is incremented before each request, so the first request asks for page 1.
	 */
	private int pageIndex = 0;
	/**
	 * Both reply-target ids go out with the next reply only when non-zero; setReplyTarget assigns
	 * them.
	 */
	private int replyToUserId;
	private int replyToReplyId;

	/**
	 * Set after a successful reply so that the next reply-list response is also handed back to the
	 * calling activity as its result.
	 */
	private boolean resultNeedsReturn;

	public PostFloorPresenter(PostFloorActivity postFloorActivity) {
		super();
		this.postFloorActivity = postFloorActivity;
		this.context = postFloorActivity.getContext();
		this.activity = postFloorActivity;
		this.replyList = new ArrayList<TopicReply>();
	}

	public void loadFloorReplies(int postSlaveId) {
		this.slaveId = postSlaveId;
		// Stops paging once the last page is reached: with pageIndex 3 and pageCount 3 the refresh
		// ends without a request. A pageIndex of 0 always passes, so a first load runs even before
		// pageCount is known.
		if (pageIndex != 0 && pageIndex >= pageCount) {
			postFloorActivity.finishRefresh();
			return;
		}
		Context context = postFloorActivity.getContext();
		RequestBuilder builder = HttpClient.newRequest();
		builder.url(ApiUrls.FLOOR_REPLY_LIST);
		builder.addIntParam("postSlaveId", postSlaveId);
		builder.addIntParam("pageSize", pageSize);
		// The pre-increment sends the next page number and advances the index at once; onError
		// rolls it back so the failed page can be requested again.
		builder.addIntParam("pageNo", ++pageIndex);
		builder.addParam("userId", (Object) UserUtils.getUserIdString(context));
		builder.tag(context);
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
				postFloorActivity.showLoading();
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				pageIndex--;
			}

			@Override
			public void onResponse(JSONObject response, int id) {
				if (response == null) {
					return;
				}
				try {
					pageCount = response.getInt("pageCount");
				} catch (JSONException e) {
				}
				try {
					// The server's page index overrides the local one, keeping later requests
					// aligned with what was actually returned.
					pageIndex = response.getInt("pageIndex");
				} catch (JSONException e) {
				}
				try {
					addReplies(TopicReply.parseList(response.getJSONArray("resultList")));
					// Only the first reply-list response after a reply is passed back, as the raw
					// resultList JSON string; clearing the flag stops later pages from overwriting
					// that result.
					if (resultNeedsReturn) {
						Intent resultIntent = new Intent();
						resultIntent.putExtra("floorReplyList", response.getJSONArray("resultList").toString());
						activity.setResult(Activity.RESULT_OK, resultIntent);
						resultNeedsReturn = false;
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void onAfter(int id) {
				super.onAfter(id);
				postFloorActivity.hideLoading();
				// Runs after both success and error, so the pull-to-refresh spinner always stops.
				postFloorActivity.finishRefresh();
			}
		});
	}

	public void loadPostDetail(int postSlaveId) {
		Context context = postFloorActivity.getContext();
		RequestBuilder builder = HttpClient.newRequest();
		builder.url(ApiUrls.POST_SLAVE_DETAIL);
		builder.addIntParam("postSlaveId", postSlaveId);
		builder.addParam("userId", (Object) UserUtils.getUserIdString(context));
		builder.tag(context);
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
				postFloorActivity.finishRefresh();
			}

			@Override
			public void onResponse(JSONObject response, int id) {
				if (response == null) {
					return;
				}
				// Kept so that sendReply and getPostMasterId can read the master and slave ids
				// later.
				currentPost = Post.parseObject(response);
				postFloorActivity.showPost(currentPost);
				postFloorActivity.finishRefresh();
			}
		});
	}

	/**
	 * Appends a page on the UI thread, and a null or empty page changes nothing. The first
	 * non-empty page creates and binds the adapter if none exists yet; later pages only notify it,
	 * because the adapter already holds replyList.
	 */
	private void addReplies(final List<TopicReply> replies) {
		if (replies == null || replies.size() == 0) {
			return;
		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				replyList.addAll(replies);
				if (adapter == null) {
					adapter = new PostFloorAdapter(postFloorActivity);
					adapter.setData(replyList);
					postFloorActivity.bindAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Creates the adapter over the shared replyList on first use without binding it; addReplies
	 * then reuses this instance instead of creating another.
	 */
	public ListAdapter getAdapter() {
		if (adapter == null) {
			adapter = new PostFloorAdapter(postFloorActivity);
			adapter.setData(replyList);
		}
		return adapter;
	}

	/**
	 * Posts a reply to the current floor, adding the reply-target ids only when they are set.
	 */
	public void sendReply(String reply) {
		if (currentPost == null) {
			return;
		}
		Context context = this.context;
		RequestBuilder builder = HttpClient.newRequest();
		builder.url(ApiUrls.FLOOR_REPLY_ADD);
		if (replyToUserId != 0) {
			builder.addIntParam("replyToUserid", replyToUserId);
		}
		if (replyToReplyId != 0) {
			builder.addIntParam("replyToReplyid", replyToReplyId);

		}
		builder.addParam("userId", (Object) UserUtils.getUserIdString(this.context));
		builder.addIntParam("postMasterId", currentPost.getPostMasterId());
		builder.addIntParam("postSlaveId", currentPost.getPostSlaveId());
		builder.addParam("content", (Object) reply);
		builder.addIntParam("hasAt", 0);
		// The device description is the manufacturer and model joined by a space.
		builder.addParam("deviceType", (Object) (Build.MANUFACTURER + " " + Build.MODEL));
		builder.tag(context);
		builder.build().execute(new StringResponseCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				postFloorActivity.onReplyFailed();
			}

			@Override
			public void onResponse(String response, int id) {
				postFloorActivity.onReplySuccess();
				// Only when just the first page is loaded is the list cleared and reloaded from
				// page 1, with resultNeedsReturn set so that the reload is also handed back to the
				// caller. When more pages are loaded, the list stays as it is.
				if (pageIndex == 1) {
					pageIndex = 0;
					replyList.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					resultNeedsReturn = true;
					loadFloorReplies(slaveId);
				}
			}

			@Override
			public void onMessage(String message) {
				if (!TextUtils.isEmpty(message)) {
					ToastUtils.show(postFloorActivity, message);
				}
			}
		});
	}

	public int getPostMasterId() {
		if (currentPost == null) {
			return 0;
		}
		return currentPost.getPostMasterId();
	}

	public void setReplyTarget(int replyToUserId, int replyToReplyId) {
		this.replyToUserId = replyToUserId;
		this.replyToReplyId = replyToReplyId;
	}

	/**
	 * Deletes a reply on the server. On success the activity receives the adapter, the shared list
	 * and the reply so it can update the view itself; failures are ignored.
	 */
	public void removeReply(TopicReply reply) {
		if (reply == null) {
			return;
		}
		Context context = this.context;
		RequestBuilder builder = HttpClient.newRequest();
		builder.url(ApiUrls.FLOOR_REPLY_DELETE);
		builder.addIntParam("postMasterId", reply.getPostMasterId());
		builder.addIntParam("replyId", reply.getReplyId());
		builder.addParam("userId", (Object) UserUtils.getUserIdString(this.context));
		builder.tag(context);
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(JSONObject response, int id) {
				postFloorActivity.onReplyDeleted(adapter, replyList, reply);
			}
		});

	}

	/**
	 * Pull-down clears the list and the page counter, then refetches the detail and page one.
	 * Pull-up loads the next page, subject to the pageCount guard.
	 */
	public PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (replyList != null) {
				replyList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			pageIndex = 0;
			loadPostDetail(slaveId);
			loadFloorReplies(slaveId);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadFloorReplies(slaveId);
		}
	};

	/**
	 * Sends the like request with no callback. Unlike the other requests, the user id comes from
	 * the caller as an int rather than from UserUtils.
	 */
	public void praiseReply(int postSlaveId, int isPraise, int userId) {
		Context context = this.context;
		RequestBuilder builder = HttpClient.newRequest();
		builder.url(ApiUrls.POST_SLAVE_PRAISE);
		builder.addIntParam("postSlaveId", postSlaveId);
		builder.addIntParam("userId", userId);
		builder.addIntParam("isPraise", isPraise);
		builder.tag(context);
		builder.build().execute(null);
	}

	/**
	 * Favorites the given post, which need not be currentPost; a null post does nothing.
	 */
	public void favoritePost(Post post) {
		if (post == null) {
			return;
		}
		Context context = this.context;
		RequestBuilder builder = HttpClient.newRequest();
		builder.url(ApiUrls.POST_FAVORITE);
		builder.addIntParam("postMasterId", post.getPostMasterId());
		builder.addIntParam("postSlaveId", post.getPostSlaveId());
		builder.addParam("userId", (Object) UserUtils.getUserIdString(this.context));
		builder.tag(context);
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
				postFloorActivity.onFavoriteFailed();
			}

			@Override
			public void onResponse(JSONObject response, int id) {
				postFloorActivity.onFavoriteSuccess();
			}
		});
	}
}
