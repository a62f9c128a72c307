/*
 * Fetches pending group operation records from the server and applies each one to a locally stored
 * message. Each record names a message id and an operation type. Type 32 revokes the message, type
 * 33 deletes it and updates its session, and the entity is then written back. The caller's
 * callback gets onSuccess after all records are handled, or onFailed with the request id and
 * exception message on error.
 */
package com.bradaria.message.handler;

import android.content.Context;

import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.im.manager.SimpleImManager;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理群操作信息
 *
 */
public class GroupOperateMsgHandler {

    /**
     * Used for the database lookups and writes. The Context passed to checkGroupOperateMsg is used
     * only for the request.
     */
    private Context context;

    public GroupOperateMsgHandler(Context context) {
        ImLog.logWarn(GroupOperateMsgHandler.class, "GroupOperateMsgHandler", "constructor");
        this.context = context;
    }

    public void checkGroupOperateMsg(Context context, final SimpleImManager.OperateMsgCheckCallback callback) {
        ImLog.logWarn(GroupOperateMsgHandler.class, "checkGroupOperateMsg", "");
        MessageApi.getOperateMessages(context, new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray resp, int id) {
                // 处理服务器响应
                handleGroupOperateResult(resp);
                // 回调
                if(callback != null) {
                    // Called even when the array was empty or no record matched a stored message.
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base onError runs before the caller is told of the failure.
                super.onError(call, e, id);
                if(callback != null) {
                    callback.onFailed(id, e.getMessage());
                }
            }
        });
    }

    private void handleGroupOperateResult(JSONArray resp) {
        ImLog.logWarn(GroupOperateMsgHandler.class, "handleGroupOperateResult", "resp=" + (resp == null ? "" : resp.toString()));
        // A null or empty response is ignored, but the callback is still told of success.
        if(resp == null || resp.length() == 0) return;

        // 处理每条信息
        for(int i = 0; i < resp.length(); i++) {
            JSONObject operateObject = resp.optJSONObject(i);
            handleGroupOperateItem(operateObject);
        }
    }

    private void handleGroupOperateItem(JSONObject object) {
        if(object == null) return;

        // 根据id查询消息实体
        int msgId = object.optInt("message_data");
        // The message id comes from the "message_data" field. Records whose message is not stored
        // locally are skipped.
        MessageEntity entity = ChatDbHelper.queryMessageById(context, msgId);
        if(entity != null) {
            // 获取消息操作，并处理
            int msgType = object.optInt("message_type");
            // For any type other than 32 or 33, the entity is written back unchanged. After a
            // delete the entity is still written back.
            if(msgType == 32) {
                MessageUtils.revokeAndSave(context, entity);
            }else if(msgType == 33) {
                MessageUtils.deleteMessageAndUpdateSession(context, entity);
            }
            // 更新消息实体到数据库
            ChatDbHelper.updateMessage(context, entity);
        }
    }
}
