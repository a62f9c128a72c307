/*
 * Applies the operations in the OPERATE_MESSAGE_LIST array to messages already stored locally.
 * Each element names a target message id in message_data and an operation in message_type. The
 * target is looked up through ChatDbHelper. If it exists, type 32 revokes it through
 * MessageUtils.revokeAndSave and type 33 deletes it and updates its session. Unknown ids and any
 * other type leave the database unchanged.
 */
package com.bradaria.message.consult.skynet;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupOperateMsgsProcessor extends BaseProcessor {

    /**
     * Only the context is kept; this processor holds no manager reference.
     */
    public GroupOperateMsgsProcessor(final SimpleImManager manager) {
        ImLog.logWarn(GroupOperateMsgsProcessor.class, "GroupOperateMsgsProcessor", "constructor");
        context = manager.getContext();
    }

    @Override
    protected String getListKey() {
        return IMPreLoginHandler.OPERATE_MESSAGE_LIST;
    }

    @Override
    protected void processResponse(JSONObject json) {
        ImLog.logWarn(GroupOperateMsgsProcessor.class, "process", "");
        JSONArray resultArray = json.optJSONArray(getListKey());
        handleGroupOperateResult(resultArray);
    }

    /**
     * An empty or missing array is logged and ignored. Elements are applied in array order, and
     * non-object elements reach handleGroupOperateMsg as null and are skipped there.
     */
    private void handleGroupOperateResult(final JSONArray array) {
        ImLog.logWarn(GroupOperateMsgsProcessor.class, "handleGroupOperateResult",
                "resp=" + (array == null ? "" : array.toString()));
        if (array == null || array.length() == 0) {
            return;
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject operateMsgJson = array.optJSONObject(i);
            handleGroupOperateMsg(operateMsgJson);
        }
    }

    private void handleGroupOperateMsg(final JSONObject msgJson) {
        if (msgJson == null) {
            return;
        }

        // The id is read with optInt and widened to long, and a missing message_data yields 0.
        long operateMsgId = msgJson.optInt("message_data");
        MessageEntity messageEntity = ChatDbHelper.queryMessageById(context, operateMsgId);
        if (messageEntity == null) {
            return;
        }

        // Example: {"message_data":5,"message_type":33} with message 5 stored deletes it and
        // updates its session, while type 32 would revoke it instead.
        int operateMsgType = msgJson.optInt("message_type");
        if (operateMsgType == 32) {
            MessageUtils.revokeAndSave(context, messageEntity);
        } else if (operateMsgType == 33) {
            MessageUtils.deleteMessageAndUpdateSession(context, messageEntity);
        }
    }
}
