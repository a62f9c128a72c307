/*
 * Holds one offline notification: the type and creation values set through inherited setters, plus
 * the raw message_content object parsed by the handler.
 */
package com.bradaria.message.offline.model;

import com.bradaria.message.group.model.CreateInfoMessage;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 离线消息通知实体
 */

public class OfflineNotifyItem extends CreateInfoMessage implements Serializable {
    /**
     * Null when the response lacks an object under message_content.
     */
    private JSONObject mNotifyBody;

    public void setNotifyBody(JSONObject mNotifyBody) {
        this.mNotifyBody = mNotifyBody;
    }

    public JSONObject getNotifyBody() {
        return mNotifyBody;
    }
}
