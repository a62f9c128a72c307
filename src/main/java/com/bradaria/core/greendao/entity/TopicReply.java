/*
 * Holds one reply record and builds it from JSON. parseList reads each array element as an object
 * and passes it to parse. parse creates a TopicReply, reads eleven keys and hands each one to a
 * setter, each in its own try with an empty catch. So a missing or wrongly typed key leaves that
 * field at 0 or null without printing anything.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every stored field has both a getter and a setter, and all of them are plain assignments with no
 * checks.
 */
public class TopicReply {

    private int replyId;
    private int replyToUserId;
    private int userId;
    private int postMasterId;
    private int postSlaveId;
    private String content;
    private String replyToUserNickname;
    private String userNickname;
    private int postMasterUserId;

    public int getPostMasterUserId() {
        return postMasterUserId;
    }

    public void setPostMasterUserId(int postMasterUserId) {
        this.postMasterUserId = postMasterUserId;
    }

    // value is not stored
    public void setReplyToReplyId(int replyToReplyId) {
    }

    // value is not stored
    public void setTopicId(int topicId) {
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public void setPostSlaveId(int postSlaveId) {
        this.postSlaveId = postSlaveId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public String getReplyToUserNickname() {
        return replyToUserNickname;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getContent() {
        return content;
    }

    public void setReplyToUserNickname(String replyToUserNickname) {
        this.replyToUserNickname = replyToUserNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    /**
     * The parameter spelling matches the JSON key read in parse, replyToUserid with a lower-case
     * "id", while the field and getter use replyToUserId.
     */
    public void setReplyToUserId(int replyToUserid) {
        this.replyToUserId = replyToUserid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Returns null for null input instead of an empty object. Each key has its own try, so the
     * order of reads does not matter. For example, {"replyId":9,"content":"hi"} gives replyId 9
     * and content hi, with every other stored field left at 0 or null.
     */
    public static TopicReply parse(JSONObject topicReplyJSON) {
        if (topicReplyJSON == null)
            return null;

        TopicReply topicReply = new TopicReply();
        try {
            topicReply.setReplyId(topicReplyJSON.getInt("replyId"));
        } catch (JSONException e) {
        }
        try {
            // The key read is replyToUserid; a payload that spells it replyToUserId leaves the
            // field at 0.
            topicReply.setReplyToUserId(topicReplyJSON.getInt("replyToUserid"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setReplyToReplyId(topicReplyJSON.getInt("replyToReplyId"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setUserId(topicReplyJSON.getInt("userId"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setTopicId(topicReplyJSON.getInt("topicId"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setPostMasterId(topicReplyJSON.getInt("postMasterId"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setPostSlaveId(topicReplyJSON.getInt("postSlaveId"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setContent(topicReplyJSON.getString("content"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setReplyToUserNickname(topicReplyJSON.getString("replyToUserNickname"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setUserNickname(topicReplyJSON.getString("userNickname"));
        } catch (JSONException e) {
        }
        try {
            topicReply.setPostMasterUserId(topicReplyJSON.getInt("postMasterUserId"));
        } catch (JSONException e) {
        }
        return topicReply;
    }

    /**
     * Returns null, not an empty list, when the array is null or has no elements, so callers must
     * check for null before use. Any non-empty array gives a non-null list; for example, [object,
     * "x", object] gives a list holding one reply.
     */
    public static List<TopicReply> parseList(JSONArray topicReplyJSONArray)
    {
        if (topicReplyJSONArray == null)
            return null;
        int length = topicReplyJSONArray.length();
        if (length == 0)
            return null;
        List<TopicReply> topicReplyList = new ArrayList<TopicReply>();
        TopicReply topicReply = null;
        JSONObject topicReplyJSON = null;
        try {
            for (int i = 0; i < length; i++) {
                topicReplyJSON = topicReplyJSONArray.getJSONObject(i);
                topicReply = TopicReply.parse(topicReplyJSON);
                if (topicReply == null)
                    continue;
                topicReplyList.add(topicReply);
            }
        } catch (JSONException e) {
            // stop at the first entry that is not an object, keeping what was parsed
        }
        return topicReplyList;
    }
}
