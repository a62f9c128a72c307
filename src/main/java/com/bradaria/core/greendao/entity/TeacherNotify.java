/*
 * Represents one notification for a teacher, parsed from JSON and queried for read state, display
 * text and whether it should be shown. fromJsonArray walks an array and calls fromJson for each
 * element. fromJson reads each key in its own try block and silently leaves missing ones at their
 * defaults. After parsing, isDisplayable filters by messageType and type, and getDisplayText swaps
 * in a fixed resource string for consult-appointment messages. Several keys are read only to be
 * passed to setters with empty bodies, so their values are discarded.
 */
package com.bradaria.core.greendao.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bradaria.core.R;
import com.bradaria.core.utils.AppConfig;

public class TeacherNotify implements NotifyBase {
    private int messageId;
    private String messageType;
    private String modifyTime;
    private String title;
    private int relId;
    private String content;
    private String linkUrl;
    private int postMasterId;
    private int postSlaveId;
    private int type;

    private String previewImageUrl;
    private String buttonText;

    private int skipType;
    /**
     * Encodes read state as 1 for read and 0 for unread. fromJson never sets it, so parsed items
     * start unread.
     */
    private int readFlag; // 0(未读), 1(已读)

    public void setReadFlag(boolean isRead) {
        // Converts the boolean to the 0/1 encoding that isRead compares against.
        this.readFlag = isRead ? 1 : 0;
    }

    public void setPostMasterId(int post_master_id) {
        this.postMasterId = post_master_id;
    }

    public void setMessageType(String message_type) {
        this.messageType = message_type;
    }

    public void setModifyTime(String modify_time) {
        this.modifyTime = modify_time;
    }

    public void setPreviewImageUrl(String preview_image_url) {
        this.previewImageUrl = preview_image_url;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setPostSlaveId(int post_slave_id) {
        this.postSlaveId = post_slave_id;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getButtonText() {
        return buttonText;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public int getSkipType() {
        return skipType;
    }

    /**
     * APPOINT_CONSULT messages show the string AppConfig returns for
     * R.string.core_consult_appointment. Every other type, including a null messageType, shows
     * title, which may itself be null.
     */
    public String getDisplayText() {
        if ("APPOINT_CONSULT".equals(messageType)) {
            return AppConfig.getInstance().getString(R.string.core_consult_appointment);
        }
        else {
            return title;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Examples: QUESTION with type 3 gives false, QUESTION with type 1 gives true, APPOINT_CONSULT
     * with type 2 gives true, and a null or empty messageType gives false.
     */
    public boolean isDisplayable() {
        if (TextUtils.isEmpty(messageType)) {
            return false;
        }

        // Questions with type 2 or 3 are hidden; this test is skipped for every other message
        // type.
        if ("QUESTION".equals(messageType)) { // 问答消息中 type 为 2、3 的不显示
            if (this.type == 2 || this.type == 3) {
                return false;
            }
        }

        return true;
    }


    @Override
    public String toString() {
        // Prints only content, linkUrl, modifyTime, relId and readFlag. relId appears in quotes
        // even though it is an int.
        return "TeacherNotifyEntity{" +
                "content='" + content + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", relId='" + relId + '\'' +
                ", readFlag=" + readFlag +
                '}';
    }

    public void setMessageId(int message_id) {
        this.messageId = message_id;
    }

    public String getContent() {
        return content;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getRelId() {
        return relId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String url) {
        this.linkUrl = url;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isRead() {
        return readFlag == 1;
    }

    /**
     * Returns null only for a null argument; a non-null object always yields an instance.
     */
    public static TeacherNotify fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        TeacherNotify item = new TeacherNotify();
        try {
            item.setMessageId(object.getInt("messageId"));
        } catch (JSONException ignored) {}

        try {
            item.setMessageType(object.getString("messageType"));
        } catch (JSONException ignored) {}

        try {
            item.setModifyTime(object.getString("modifyTime"));
        } catch (JSONException ignored) {}

        try {
            item.setTitle(object.getString("title"));
        } catch (JSONException ignored) {}

        try {
            item.setRelId(object.getInt("relId"));
        } catch (JSONException ignored) {}

        try {
            item.setContent(object.getString("content"));
        } catch (JSONException ignored) {}

        try {
            item.setLinkUrl(object.getString("linkUrl"));
        } catch (JSONException ignored) {}

        try {
            item.setPostMasterId(object.getInt("postMasterId"));
        } catch (JSONException ignored) {}

        try {
            // The postSlaveId key is handed to an empty setter, so its value never reaches the
            // postSlaveId field.
            item.setPostSlaveIdNoop(object.getInt("postSlaveId"));
        } catch (JSONException ignored) {}

        try {
            item.setPostReplyIdNoop(object.getInt("postReplyId"));
        } catch (JSONException ignored) {}

        try {
            item.setProvinceIdNoop(object.getString("provinceId"));
        } catch (JSONException ignored) {}

        try {
            item.setScoresNoop(object.getInt("scores"));
        } catch (JSONException ignored) {}

        try {
            // postSlaveId is filled from the serviceId key instead; if serviceId is missing, the
            // field stays 0.
            item.setPostSlaveId(object.getInt("serviceId"));
        } catch (JSONException ignored) {}

        try {
            item.setType(object.getInt("type"));
        } catch (JSONException ignored) {}

        try {
            item.setPreviewImageUrl(object.getString("previewImageUrl"));
        } catch (JSONException ignored) {}

        try {
            item.setSkipType(object.getInt("skipType"));
        } catch (JSONException ignored) {}

        return item;
    }

    /**
     * Returns null, not an empty list, when the array is null or has no elements, so callers must
     * check for null.
     */
    public static List<TeacherNotify> fromJsonArray(JSONArray array) {
        if (array != null) {
            int n = array.length();
            if (n != 0) {
                List<TeacherNotify> list = new ArrayList<>();

                for (int i = 0; i < n; ++i) {
                    try {
                        // getJSONObject throws when an element is not an object, and the break
                        // then ends the loop. Elements after that point are dropped, and the list
                        // built so far is returned. For example, [obj, 5, obj] gives a list of one
                        // item.
                        JSONObject item = array.getJSONObject(i);
                        TeacherNotify entity = fromJson(item);
                        if (entity != null) {
                            list.add(entity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                }

                return list;
            }
        }

        return null;
    }

    /**
     * Accepts the postReplyId value from fromJson and keeps nothing.
     */
    public void setPostReplyIdNoop(int i) {
    }

    public void setProvinceIdNoop(String s) {

    }

    public void setScoresNoop(int i) {

    }

    public void setPostSlaveIdNoop(int i) {

    }
}
