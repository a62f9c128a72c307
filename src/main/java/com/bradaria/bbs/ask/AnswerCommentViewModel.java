/*
 * Backs a comment thread screen: it holds the head comment's fields and its reply list as
 * observables for data binding, and hands every network call to a CommentApi that it creates with
 * itself. Any change to commentId starts a load. CommentApi's responses write fields back here and
 * pass each page to setReplies, which appends to one list shared with a single adapter. The
 * boolean and object fields set here act as signals that the screen observes and acts on. The
 * reply target ids are set when a reply is tapped and cleared after a successful send or by
 * clearReplyTarget.
 */
package com.bradaria.bbs.ask;

import android.content.Context;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCommentViewModel implements BaseViewModel
{
    public final ObservableInt loadState = new ObservableInt();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableInt commentId = new ObservableInt();
    public final ObservableInt questionId = new ObservableInt();
    public final ObservableInt answerId = new ObservableInt();
    public final ObservableInt userId = new ObservableInt();
    public final ObservableField<String> userNickname = new ObservableField<>();
    public final ObservableField<String> commentContent = new ObservableField<>();
    public final ObservableInt replyCount = new ObservableInt();
    public final ObservableBoolean isPraise = new ObservableBoolean();
    public final ObservableInt praiseCount = new ObservableInt();
    public final ObservableBoolean praiseUpdated = new ObservableBoolean();
    public final ObservableField<String> replyContent = new ObservableField<>();
    public final ObservableField<String> replyHint = new ObservableField<>();
    public final ObservableField<String> createTime = new ObservableField<>();
    public final ObservableField<String> modifyTime = new ObservableField<>();
    public final ObservableBoolean replyPanelOpen = new ObservableBoolean();

    /**
     * Created on the first non-null page in setReplies and given replyList itself, so later
     * changes to that list show once notifyDataSetChanged runs.
     */
    public final ObservableField<AnswerFloorAdapter> replyAdapter = new ObservableField<>();
    // 将需要删除的具体项保存下来，用于通知视图更新
    public final ObservableField<JSONObject> selectedReply = new ObservableField<>();
    public final ObservableBoolean listEmpty = new ObservableBoolean(false);
    /**
     * Pages are appended here, so it keeps growing across loads until clearReplies empties it.
     */
    private List<JSONObject> replyList = new ArrayList<>();

    private Context context;
    // 回复某人时两个字段有用
    public int replyToReplyId = 0;
    /**
     * A value of 0 means no target: sendReply then omits replyToReplyId and sends the current
     * user's id as replyToUserId.
     */
    public int replyToUserId = 0;
    // 输入框模式，界面据此保持输入框的样式
    public final ObservableInt inputMode = new ObservableInt();
    // 是否正在输入，由界面更新
    public final ObservableBoolean replyEditing = new ObservableBoolean();

    // 取消编辑，交给具体界面处理
    public final ObservableBoolean cancelRequested = new ObservableBoolean();
    // 请求完成，UI层收到时即可更新界面了
    public final ObservableBoolean requestFinished = new ObservableBoolean(false);
    // 请求弹出回复框，交给具体界面处理
    public final ObservableBoolean showReplyDialog = new ObservableBoolean(false);
    // 请求显示更多操作，交给具体界面处理
    public final ObservableBoolean showMore = new ObservableBoolean(false);

    private CommentApi commentApi;

    /**
     * A null array returns before the adapter is touched, so no adapter exists until a non-null
     * page arrives. Entries that fail getJSONObject are skipped without notice. The first call
     * builds the adapter and its listener; later calls only refresh it.
     */
    void setReplies(JSONArray data) {
        if (data == null) return ;
        int len = data.length();
        for (int index = 0; index < len; index ++)
        {
            try
            {
                JSONObject reply = data.getJSONObject(index);
                if (reply != null) {
                    replyList.add(reply);
                }
            } catch (JSONException e) { }
        }
        if (replyAdapter.get() == null) {
            replyAdapter.set(new AnswerFloorAdapter(context));
            replyAdapter.get().setItems(replyList);
            replyAdapter.get().setReplyListener(new AnswerFeedBackItemView.AnswerReplyListener() {
                @Override
                public void onOwnReplyClick(JSONObject data) {
                    // 此处不删除，交给具体页面处理
                    selectedReply.set(null);
                    selectedReply.set(data);
                }

                @Override
                public void onReplyClick(String name, JSONObject data) {
                    replyHint.set("回复" + name + ":");
                    try
                    {
                        // If a key is missing, the catch leaves the id from the previous target in
                        // place.
                        replyToReplyId = data.getInt("replyId");
                    }
                    catch (JSONException e)
                    {

                    }
                    try
                    {
                        replyToUserId = data.getInt("userId");
                    }
                    catch (JSONException e)
                    {

                    }
                }
            });
        } else {
            replyAdapter.get().notifyDataSetChanged();
        }
    }

    /**
     * JSONObject keeps reference equality, so this removes an entry only when given the same
     * instance that sits in replyList, as selectedReply and deleteReply pass.
     */
    public void removeReply(JSONObject data) {
        if (data == null) return ;
        if (replyList != null) {
            replyList.remove(data);
            replyAdapter.get().notifyDataSetChanged();
        }
    }

    /**
     * Loads the page after CommentApi's stored page index without resetting paging; resetList
     * starts over from the first page.
     */
    public void reloadComments() {
        commentApi.loadComments(context);
    }

    public AnswerCommentViewModel(Context context) {
        this.context = context;

        commentApi = new CommentApi(this);
        // Each change to commentId reloads; setting the same value again does not notify.
        commentId.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                reloadComments();
            }
        });
    }

    /**
     * Returns a new field that holds the formatted time as it is at call time; later changes to
     * createTime do not reach it.
     */
    public ObservableField<String> formatCreateTime() {
        return new ObservableField<>(DensityUtils.formatTime(createTime.get()));
    }

    /**
     * Called by CommentApi when a send succeeds. It clears the input and target, sets input mode 2
     * and reloads from the first page so the new reply is listed.
     */
    public void onReplySuccess() {
        inputMode.set(2);
        replyHint.set("");
        replyContent.set("");
        replyToReplyId = 0;
        replyToUserId = 0;
        resetList();
    }

    public void clearReplyTarget(View v) {
        replyHint.set("");
        replyToReplyId = 0;
        replyToUserId = 0;
    }

    /**
     * Open panel: close it and set mode 1. Closed panel while editing: signal a cancel, set mode 2
     * and keep the panel closed. Otherwise open the panel.
     */
    public void onToggleReply(View v) {
        if (replyPanelOpen.get()) {
            replyPanelOpen.set(false);
            inputMode.set(1);
        } else {
            if (replyEditing.get()) {
                // An ObservableBoolean notifies only on change, and nothing here sets it back to
                // false, so the screen must reset it before a later request can be seen. The same
                // holds for showMore and showReplyDialog.
                cancelRequested.set(true);
                inputMode.set(2);
            } else {
                replyPanelOpen.set(true);
            }
        }
    }

    public void onSendClick(View v) {
        if (replyContent.get() == null) return ;
        // Length counts UTF-16 units; for example, 520 units is refused with an excess of 20. Null
        // returns with no message, while an empty string still goes on to be sent.
        int len = replyContent.get().length();
        if (len > 500) {
            ToastUtils.show(context, "输入内容已超过上限，超" + (len - 500) + "字");
            return ;
        }
        if (DensityUtils.containsEmoji(replyContent.get())) {
            ToastUtils.show(context, "暂不支持发送emoji表情哦");
            return ;
        }
        commentApi.sendReply(context, questionId.get(), answerId.get(), commentId.get(), replyToReplyId, replyToUserId, replyContent.get());
    }

    public void onPraiseClick(View v) {
        // Asks for the opposite of the current state; isPraise and the count change only when
        // CommentApi gets a response.
        commentApi.praiseComment(context, commentId.get(), !isPraise.get());
    }

    public void onUserClick(View v){//进入用户主页
        Navigator.openUserProfile(userId.get());
    }

    public void deleteComment() {
        commentApi.deleteComment(context, commentId.get());
    }

    public void reportComment() {
        commentApi.reportComment(context, commentId.get());
    }


    public void onMoreClick(View v) {
        // CommentApi also calls this after a report succeeds, passing a null view.
        showMore.set(true);

    }

    public void onQuestionClick(View v) {//进入问题的详情页面
        PostNavigator.openQuestionDetail(questionId.get());

    }

    public void deleteReply(JSONObject data) {
        if (data == null) return ;
        // The same object is passed on so that removeReply can find it by reference once the
        // server confirms.
        commentApi.deleteReply(context, data);

    }

    public void onReplyClick(View view) { //弹出评论框
        showReplyDialog.set(true);

    }
    public void clearReplies() {
        if (replyList != null) {
            // Cleared in place rather than replaced, because the adapter holds this same list.
            replyList.clear();
        }
        if (replyAdapter.get() != null) {
            replyAdapter.get().notifyDataSetChanged();
        }
    }

    public void resetList() {
        clearReplies();
        // CommentApi.reloadComments sets paging back to the first page before it loads.
        commentApi.reloadComments(context);
    }

}
