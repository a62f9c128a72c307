/*
 * Sends POST requests for one comment thread and writes the results into the
 * AnswerCommentViewModel it was built with; that view model also holds this object. Paging state
 * lives here: reqTime starts as the creation time in milliseconds, and reqTime, pageIndex and
 * pageCount are overwritten from each list response. The requests add their own fields, common
 * params and a fixed channel code. The praising flag drops praise taps while a praise request is
 * in flight. Replies, deletes and reports report their outcome through view model methods, toasts,
 * or by finishing the activity.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.api.http.callback.RawJsonCallback;
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentApi
{
    //用于上一页、下一页存储返回的时间戳字段
    private String reqTime = System.currentTimeMillis() + "";
    /**
     * Fixed at 30 replies per requested page.
     */
    private int pageSize = 30;
    /**
     * 0 before the first load; after a response it holds the server's pageIndex, and the next
     * request asks for pageNo pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Starts at 1 so that the first load passes the guard in loadComments.
     */
    private int pageCount = 1;

    private AnswerCommentViewModel viewModel;

    public CommentApi(AnswerCommentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Resets only the page counters; reqTime keeps the last value the server returned.
     */
    public void reloadComments(Context context) {
        pageIndex = 0;
        pageCount = 1;
        loadComments(context);
    }

    /**
     * True from onBefore to onAfter of a praise request.
     */
    private boolean praising = false;
    public void loadComments(Context context) {
        // Returns only once pageIndex exceeds pageCount; for example, pageIndex 2 and pageCount 3
        // request pageNo 3.
        if (pageIndex > pageCount) return;

        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.COMMENT_REPLY_LIST);
        builder.addIntParam("commentId", viewModel.commentId.get());
        builder.addIntParam("pageNo", pageIndex + 1);
        builder.addIntParam("pageSize", pageSize);
        builder.addParam("reqTime", reqTime);
        builder.addParam("userId", UserUtils.getUserIdString(context));
        builder.addCommonParams(context);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback() {
            @Override
            public void onBefore(final Request request, final int id) {
                super.onBefore(request, id);
                viewModel.loading.set(true);
            }
            @Override
            public void onResponse(JSONObject response, int id) {
                // A null body is handled like a failure, so loadState becomes 3.
                if (response == null) onError(null, null, 0);
                else {
                    try
                    {
                        // Each key is read on its own, so a missing one keeps the previous value
                        // and the rest still apply.
                        reqTime = response.getString("reqTime");
                    }
                    catch (JSONException e) {}
                    try
                    {
                        pageIndex = response.getInt("pageIndex");
                    }
                    catch (JSONException e) {}
                    try
                    {
                        pageCount = response.getInt("pageCount");
                    }
                    catch (JSONException e) { }
                    try
                    {
                        // The head comment's fields are applied before the replies are appended.
                        applyComment(response.getJSONObject("metadata"));
                    }
                    catch (JSONException e) {}
                    try
                    {
                        viewModel.setReplies(response.getJSONArray("resultList"));
                    }
                    catch (JSONException e) {
                    }
                    // State 2 means the last page was reached and 1 means more pages remain;
                    // onError sets 3. For example, pageIndex 3 with pageCount 3 gives 2.
                    if (pageIndex >= pageCount) {
                        viewModel.loadState.set(2);
                    } else {
                        viewModel.loadState.set(1);

                    }
                }
            }
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                super.onError(call, e, id);
                viewModel.loadState.set(3);
            }
            @Override
            public void onAfter(final int id) {
                // Runs after both success and failure; requestFinished stays true afterwards, so
                // observers are notified again only if it is reset to false.
                super.onAfter(id);
                viewModel.loading.set(false);
                viewModel.requestFinished.set(true);
            }
        });
    }

    /**
     * Copies each head-comment field into the view model independently; a missing key leaves that
     * field unchanged. isPraise becomes true only for the value 1.
     */
    void applyComment(JSONObject data) {
        try
        {
            viewModel.questionId.set(data.getInt("questionId"));
        }
        catch (JSONException e) {}
        try
        {
            viewModel.answerId.set(data.getInt("answerId"));
        }
        catch (JSONException e) {}
        try
        {
            viewModel.commentContent.set(data.getString("commentContent"));
        }
        catch (JSONException e)
        {

        }
        try
        {
            viewModel.userId.set(data.getInt("userId"));
        }
        catch (JSONException e)
        {

        }
        try
        {
            viewModel.userNickname.set(data.getString("userNickname"));
        }
        catch (JSONException e)
        {

        }
        try
        {
            viewModel.createTime.set(data.getString("createTime"));
        }
        catch (JSONException e)
        {

        }
        try
        {
            viewModel.modifyTime.set(data.getString("modifyTime"));
        }
        catch (JSONException e)
        {

        }
        try
        {
            viewModel.isPraise.set(data.getInt("isPraise") == 1);
        }
        catch (JSONException e)
        {

        }
        try
        {
            viewModel.praiseCount.set(data.getInt("praiseCount"));
        }
        catch (JSONException e)
        {

        }
        try
        {
            viewModel.replyCount.set(data.getInt("replyCount"));
        }
        catch (JSONException e)
        {
	
        }
    }

    /**
     * Sends 1 to praise and -1 to withdraw; on response, the local count moves by the same step.
     */
    public void praiseComment(Context context, int commentId, boolean praise) {
        if (praising) return ;

        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.PRAISE_COMMENT);
        builder.addIntParam("commentId", commentId);
        builder.addIntParam("isPraise", praise ? 1 : -1);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addCommonParams(context);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback() {

            @Override
            public void onBefore(final Request request, final int id) {
                praising = true;
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // The response body is not inspected; reaching onResponse applies the new state.
                viewModel.isPraise.set(praise);
                viewModel.praiseCount.set(viewModel.praiseCount.get() + (praise ? 1 : -1));
                viewModel.praiseUpdated.set(true);
            }
            @Override
            public void onAfter(final int id) {
                praising = false;
            }
        });
    }

    /**
     * A replyId of 0 omits replyToReplyId. A replyToId of 0 sends the current user's own id as
     * replyToUserId.
     */
    public void sendReply(Context context, int questionId, int answerId, int commentId, int replyId, int replyToId, String replyContent) {
        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.SEND_REPLY);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("questionId", questionId);
        builder.addIntParam("answerId", answerId);
        builder.addIntParam("commentId", commentId);
        if (replyId != 0) {
            builder.addIntParam("replyToReplyId", replyId);
        }
        if (replyToId == 0) {
            builder.addParam("replyToUserId", UserUtils.getUserId(context));
        } else {
            builder.addIntParam("replyToUserId", replyToId);
        }
        builder.addParam("replyContent", replyContent);
        builder.addCommonParams(context);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new StringResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Clears the input and target, then reloads from the first page.
                viewModel.onReplySuccess();
            }

            @Override
            public void onMessage(String result) {
                // Shows the server's message text only when it is non-empty.
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.show(context, result);
                }
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                ToastUtils.show(context, "发送失败，请稍候再试");
            }
        });
    }

    public void deleteReply(Context context, JSONObject data) {
        // If the object has no replyId, the request is still sent with 0.
        int replyId = 0;
        try
        {
            replyId = data.getInt("replyId");
        }
        catch (JSONException e) {}
        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.DELETE_REPLY);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("replyId", replyId);
        builder.addCommonParams(context);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Removes the same instance that was passed in, which removeReply matches by
                // reference.
                viewModel.removeReply(data);
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                ToastUtils.show(context, "删除失败，请稍候再试");
            }
        });
    }

    /**
     * Deletes the comment that heads the thread (the user's own); the thread screen closes once
     * the comment is gone.
     */
    public void deleteComment(final Context context, int commentId) {
        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.COMMUNITY_BASE + "deleteComment");
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("commentId", commentId);
        builder.addCommonParams(context);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // On success, finishes the screen only when the context is an Activity; otherwise
                // nothing visible happens.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).finish();
                }
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                ToastUtils.show(context, "删除失败，请稍候再试");
            }
        });
    }

    public void reportComment(Context context, int commentId) {
        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.REPORT_COMMENT);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("commentId", commentId);
        builder.addCommonParams(context);
        builder.addParam("channelCode", "CS_APP_ANDROID");

        // The raw body is read here: rsdesp, when present, is shown as a toast, and rs equal to
        // "1" sets the view model's showMore signal.
        builder.build().execute(new RawJsonCallback() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    onError(null, null, 0);
                    return;
                }
                try
                {
                    String rsDesp = response.getString("rsdesp");
                    if (!TextUtils.isEmpty(rsDesp)) {
                        ToastUtils.show(context, rsDesp);
                    }
                }
                catch (JSONException e) {
                }
                try
                {
                    String result = response.getString("rs");
                    if (result != null && result.equals("1")) {
                        viewModel.onMoreClick(null);
                    }
                }
                catch (JSONException e)
                {
                    // A missing rs key is routed to onError, which shows nothing.
                    onError(null, null, 0);
                    return;
                }
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
            }
        });
    }
}
