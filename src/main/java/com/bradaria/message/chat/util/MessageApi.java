/*
 * Wraps the chat backend's HTTP endpoints as static calls that each build a request, add
 * endpoint-specific parameters and hand the caller's callback to the asynchronous execute.
 * Identity values are read from the SimpleImManager singleton at call time, so the ids sent are
 * whatever it holds at that moment. Many methods only check that context is non-null and never
 * otherwise read it; with a null context they return without calling the callback.
 */
package com.bradaria.message.chat.util;

import android.content.Context;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.RequestSigner;
import com.bradaria.message.im.manager.SimpleImManager;

import okhttp3.Call;

import org.json.JSONObject;

public class MessageApi {
    /**
     * The signing input is the manager's user id and IM user id, turned into strings by
     * concatenating an empty string, plus the device id; every method here except queryIsTeacher
     * starts from this builder.
     */
    public static final RequestBuilder newSignedRequest(String url) {
        RequestBuilder request = RequestSigner.buildSignedRequest(url,
            SimpleImManager.getInstance().getUserId() + "",
            SimpleImManager.getInstance().getImUserId() + "",
            DensityUtils.getDeviceId());
        return request;
    }

    public static void loadChatHistory(Context context, long peerId, int size, int orient, long messageId, JsonArrayCallback callback) {
        // A messageId of 0 means no anchor, so the latest-history endpoint is used and orient is
        // not sent; any other id pages from that message in the direction given by orient.
        if (0 == messageId) {
            RequestBuilder request = newSignedRequest(ApiUrls.LOAD_PEER_HISTORY_LATEST);
            request.addParam("im_peer_id", peerId);
            request.addParam("cnt", size);
            request.build().execute(callback);
        } else {
            RequestBuilder request = newSignedRequest(ApiUrls.LOAD_PEER_HISTORY_BY_MESSAGE);
            request.addParam("im_peer_id", peerId);
            request.addParam("message_id", messageId);
            request.addParam("cnt", size);
            request.addParam("orient", orient);
            request.build().execute(callback);
        }
    }

    public static void fetchChatTarget(Context context, int chatType, boolean clearTarget, int peerId, JsonArrayCallback callback) {
        if (context == null) {
            return;
        }

        // clearTarget picks the by-peer endpoint; chatType 2 is sent as isGroup 1 and every other
        // value as 0, and im_peer_id is added only when clearTarget is set and chatType is 1, so a
        // cleared group target sends no peer id.
        RequestBuilder request = newSignedRequest(clearTarget ? ApiUrls.FETCH_CHAT_TARGET_BY_PEER : ApiUrls.FETCH_CHAT_TARGET);
        request.addParam("isGroup", chatType == 2 ? 1 : 0);
        if (clearTarget && chatType == 1) {
            request.addParam("im_peer_id", peerId);
        }
        request.build().execute(callback);
    }

    public static void reportLoginType(Context context, int chatType, JsonObjectCallback callback) {
        if (context == null) {
            return;
        }
        RequestBuilder request = newSignedRequest(ApiUrls.REPORT_LOGIN_TYPE);
        request.addParam("login_type", chatType);
        request.build().execute(callback);
    }

    public static void reportMessageRead(Context context, int service, long chanceId, long messageId, int messageSize, JsonArrayCallback callback) {
        if (context == null) {
            return;
        }

        // Both ids from the manager are also sent as explicit params; reportOrderMessage posts to
        // this same endpoint but keys by orderDetailId instead of chanceId and omits userId.
        RequestBuilder request = newSignedRequest(ApiUrls.REPORT_MESSAGE_READ);
        request.addParam("userId", SimpleImManager.getInstance().getUserId());
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        request.addParam("chanceId", chanceId);
        request.addParam("service", service);
        request.addParam("messageId", messageId);
        request.addParam("messageSize", messageSize);
        request.build().execute(callback);
    }

    public static void getGroupMessageHistory(Context context, long groupId, int count, int orient, long messageId, JsonArrayCallback callback) {
        // The URL is UrlConfig.getInfoUrl() plus a fixed path rather than an ApiUrls constant, and
        // there is no context check, so this runs even with a null context.
        RequestBuilder request = newSignedRequest(UrlConfig.getInfoUrl() + "get_group_message_history_app");
        request.addParam("group_id", groupId);
        request.addParam("message_id", messageId);
        request.addParam("member_id", SimpleImManager.getInstance().getImUserId());
        request.addParam("cnt", count);
        request.addParam("orient", orient);
        request.build().execute(callback);
    }

    public static void getChildOrderInfo(Context context, int childOrderId, JsonObjectCallback callback) {
        if (context == null) {
            return;
        }
        RequestBuilder request = newSignedRequest(ApiUrls.FETCH_CHILD_ORDER_INFO);
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        request.addParam("childOrderId", childOrderId);
        request.build().execute(callback);
    }

    public static void reportUser(Context context, int userId, String userName, int imUserId, String imUserName, int[] typeIds, final SimpleImManager.ActionCallback callback) {
        // With no reasons the callback fails at once with code -999 and no request is made;
        // callback may be null here and in the response handlers below.
        if (typeIds == null || typeIds.length == 0) {
            if (callback != null) {
                callback.onFailed(-999, "没有举报理由，无法举报!");
            }
            return;
        }

        // Joins the reason ids with semicolons and cuts the trailing one below, so [3, 7] becomes
        // "3;7;" and is sent as "3;7"; the length-minus-one cut always has a character to remove
        // because of the check above.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < typeIds.length; i++) {
            stringBuilder.append("" + typeIds[i]).append(";");
        }

        RequestBuilder request = newSignedRequest(ApiUrls.REPORT_USER);
        request.addParam("userNickname", (Object) userName);
        request.addParam("reportedUserId", imUserId);
        request.addParam("reportedUserNickname", (Object) imUserName);
        request.addParam("reportedReason", (Object) stringBuilder.substring(0, stringBuilder.length() - 1));
        // Adapts the JSON callback to ActionCallback: any response counts as success without
        // reading its body, and any error the client reports becomes code -1.
        request.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailed(-1, "举报用户失败！");
                }
            }
        });
    }

    public static void getOperateMessages(Context context, JsonArrayCallback callback) {
        RequestBuilder request = newSignedRequest(UrlConfig.getInfoUrl() + "get_operate_messages");
        request.addParam("member_id", SimpleImManager.getInstance().getImUserId());
        request.build().execute(callback);
    }

    public static void getOrderDetail(int orderDetailId, JsonObjectCallback callback) {
        RequestBuilder request = newSignedRequest(ApiUrls.FETCH_ORDER_DETAIL);
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        request.addParam("orderDetailId", orderDetailId);
        request.build().execute(callback);
    }

    public static void queryIsTeacher(int userId, JsonObjectCallback callback) {
        // Unlike the other methods, this uses a plain request from HttpClient with a relative path
        // and none of the identity signing.
        RequestBuilder request = HttpClient.newRequest();
        request.url("mobile_uc/my_lesson/queryIsTeacherByUserId");
        request.addParam("userId", userId);
        request.build().execute(callback);
    }

    public static void fetchImUserData(Context context, JsonArrayCallback callback) {
        if (context == null) {
            return;
        }

        RequestBuilder request = newSignedRequest(ApiUrls.FETCH_IM_USER_DATA);
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        request.build().execute(callback);
    }

    public static void reportOrderMessage(Context context, int service, long orderDetailId, long messageId, int messageSize, JsonArrayCallback callback) {
        if (context == null) {
            return;
        }

        RequestBuilder request = newSignedRequest(ApiUrls.REPORT_MESSAGE_READ);
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        request.addParam("orderDetailId", orderDetailId);
        request.addParam("messageId", messageId);
        request.addParam("messageSize", messageSize);
        request.addParam("service", service);
        request.build().execute(callback);
    }

    public static void submitRobotConsult(Context context, int orderDetailId, String secProjName, int familyId, int isVip, int service, int consultId, int imUserId, JsonArrayCallback callback) {
        if (context == null) {
            return;
        }

        RequestBuilder request = newSignedRequest(ApiUrls.SUBMIT_ROBOT_CONSULT);
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        request.addParam("orderDetailId", orderDetailId);
        // The isVip argument is sent as mode, and the imUserId argument is sent as robotImId while
        // the sender's own IM id comes from the manager.
        request.addParam("mode", isVip);
        request.addParam("service", service);
        request.addParam("familyName", (Object) secProjName);
        request.addParam("familyId", familyId);
        request.addParam("robotConsultId", consultId);
        request.addParam("isNewVersion", 1);
        request.addParam("robotImId", imUserId);
        request.build().execute(callback);
    }

    public static void submitEvaluation(Context context, int teacherImId, int teacherId, int orderDetailId, int consultId, String secProjName, String familyId, String familyName, String comment, int evaluate, int isSendMsg, JsonObjectCallback callback) {
        if (context == null) {
            return;
        }

        RequestBuilder request = newSignedRequest(ApiUrls.SUBMIT_EVALUATION);
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        request.addParam("teacherImUserId", teacherImId);
        request.addParam("teacherUserId", teacherId);
        request.addParam("secProjName", (Object) secProjName);
        request.addParam("consultId", consultId);
        request.addParam("orderDetailId", orderDetailId);
        // familyName goes out under the key college and isSendMsg under client_identity, so the
        // parameter names do not match the wire names.
        request.addParam("familyId", (Object) familyId);
        request.addParam("college", (Object) familyName);
        request.addParam("opinion", (Object) comment);
        request.addParam("evaluate", evaluate);
        request.addParam("client_identity", isSendMsg);
        request.build().execute(callback);
    }

    public static void fetchChildOrderPage(Context context, int orderId, int pageNo, int pageSize, JsonObjectCallback callback) {
        if (context == null) {
            return;
        }

        RequestBuilder request = newSignedRequest(ApiUrls.FETCH_CHILD_ORDER_PAGE);
        request.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        // orderId goes out as childOrderId; pageNo and pageSize are passed through unchecked.
        request.addParam("childOrderId", orderId);
        request.addParam("pageSize", pageSize);
        request.addParam("pageNo", pageNo);
        request.build().execute(callback);
    }
}
