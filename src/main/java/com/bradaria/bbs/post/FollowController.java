/*
 * Follows or unfollows the author of a post. toggleFollow reads entity.isRelation(): when the
 * author is not yet followed it sends a follow request at once, and otherwise it shows a
 * confirmation dialog. Only the dialog's confirm button sends the unfollow request. requestFollow
 * posts the user id and flag to the follow endpoint. On a response with rs == 1 it flips the
 * entity's relation flag and shows a toast; on any other response or a network error it only shows
 * a message. The entity is shared with the caller, so later toggles see the updated relation.
 */
package com.bradaria.bbs.post;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.bradaria.bbs.R;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.AppUtils;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class FollowController implements BaseViewModel {

    public ObservableBoolean following = new ObservableBoolean(false);
    public ObservableBoolean followPending = new ObservableBoolean(false);
    private Context mContext;

    public FollowController(Context context) {
        mContext = context;
    }

    public void showCancelFollowDialog(final PostDetailEntity entity) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(mContext);
        builder.setMessage(R.string.cancel_follow_dialog_tips);
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        builder.setConfirmListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirming sends the unfollow request; cancelling just closes the dialog
                // and leaves the relation unchanged.
                requestFollow(entity, false);
            }
        });
        builder.build().show();

    }

    public void toggleFollow(PostDetailEntity entity) {
        if (entity != null) {
            //事件统计
            EventTracker.onEvent(mContext, "add_attention",
                    "homepage", entity.getPostMasterId());
            if (!entity.isRelation()) {
                requestFollow(entity, true);

            } else {
                // 确认取消关注
                showCancelFollowDialog(entity);

            }
        }
    }

    /**
     * 关注或取消关注用户
     *
     * @param isfollow true 关注，false 取消关注
     */
    public void requestFollow(final PostDetailEntity entity, final boolean isfollow) {
        // attentFlag is 1 to follow and 0 to unfollow.
        int type = isfollow ? 1 : 0;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.FOLLOW_USER);
        builder.setContext(mContext);
        // entity must be non-null here; toggleFollow checks this, but showCancelFollowDialog and
        // direct callers do not.
        builder.addParam("attentUserId", entity.getUserId());
        builder.addParam("attentFlag", type);
        builder.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", AppUtils.getVersionName(mContext));
        builder.addParam("channelCode", "CS_APP_ANDROID");

        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // optInt returns 0 when "rs" is missing, so a response without it takes the
                // failure branch.
                int rs = response.optInt("rs");
                if (rs == 1) {
                    // 请求成功
                    if (isfollow) {
                        // The relation flag changes only after the server confirms, so a failed
                        // request leaves the next toggle on the same path.
                        entity.setRelation(true);
                        ToastUtils.show(mContext, "关注成功");
                    } else {
                        entity.setRelation(false);
                        ToastUtils.show(mContext, "取消关注成功");
                    }
                } else {
                    // A server-supplied "rsdesp" message is preferred, and the fixed failure text
                    // is shown only when it is null or empty.
                    String rsdest = response.optString("rsdesp");
                    if (!TextUtils.isEmpty(rsdest)) {
                        ToastUtils.show(mContext, rsdest);
                    } else {
                        if (isfollow) {
                            ToastUtils.show(mContext, "关注失败");
                        } else {
                            ToastUtils.show(mContext, "取消关注失败");
                        }
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures leave the entity's relation untouched.
                ToastUtils.show(mContext, "网络异常");
            }
        });
    }
}
