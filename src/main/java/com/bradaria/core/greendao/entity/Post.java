/*
 * Models one post in a thread and builds it from org.json data. parseObject reads each known key
 * in its own try block, so a missing or mistyped key only leaves that field at its default. Nested
 * replies, image links and mentioned users are handed to TopicReply, ImageLink and AtUserEntity.
 * parseList applies parseObject to each element of an array.
 */
package com.bradaria.core.greendao.entity;

import com.bradaria.core.span.at.AtUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Post {

    private String content;
    private String postTime;
    private int replyCount;
    private int userId;
    private int postSlaveId;
    private int postMasterId;
    private int postMasterUserId;
    private int postFloor;
    /**
     * Image links from postLinkList; null when that key is absent or its array is empty.
     */
    private List<ImageLink> postLinks;
    /**
     * Replies built by TopicReply.parseList from replyDTOList.
     */
    private List<TopicReply> replies;
    private String userNickname;
    private int praiseCount;
    /**
     * Praise state read from isPraise; setIsPraised and setIsPraise both write this same field.
     */
    private int isPraise;
    /**
     * In parseObject, isVip and svip both come from the single isVip key, so parsing never makes
     * both true.
     */
    private boolean isVip;
    private boolean svip;
    private List<AtUserEntity> atUsers;

    /**
     * Filled with optString in parseObject, so it is the empty string rather than null when the
     * key is absent.
     */
    private String richText;

    public String getContent() {
        return content;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Used by parseObject; has the same effect as setIsPraise.
     */
    public void setIsPraised(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setPostFloor(int postFloor) {
        this.postFloor = postFloor;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setPostMasterUserId(int postMasterUserId) {
        this.postMasterUserId = postMasterUserId;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public List<TopicReply> getReplies() {
        return replies;
    }

    public List<AtUserEntity> getAtUsers() {
        return atUsers;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setPostTime(final String postTime) {
        this.postTime = postTime;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setPostSlaveId(int postSlaveId) {
        this.postSlaveId = postSlaveId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public int getPostMasterUserId() {
        return postMasterUserId;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public void setSvip(boolean svip) {
        this.svip = svip;
    }

    public String getRichText() {
        return richText;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isSvip() {
        return svip;
    }

    public int getPostFloor() {
        return postFloor;
    }

    public List<ImageLink> getPostLinks() {
        return postLinks;
    }

    // The following setters accept values that are not stored.
    public void setAlbumChildId(int albumChildId) {
    }

    public void setAlbumParentId(int albumParentId) {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
    }

    public void setPoster(boolean isPoster) {
    }

    public void setExternalLinks(boolean externalLinks) {
    }

    public void setModifyTime(String modifyTime) {
    }

    public void setPostLinks(List<ImageLink> postLinks) {
        this.postLinks = postLinks;
    }

    public void setPostSubject(String postSubject) {
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setReplies(List<TopicReply> replies) {
        this.replies = replies;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setRepostSourceId(int repostSourceId) {
    }

    public void setTopicId(int topicId) {
    }

    public int getIsPraise() {
        return isPraise;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAtUsers(List<AtUserEntity> atUsers) {
        this.atUsers = atUsers;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Null input returns null; any other object yields a Post, even when none of its keys are
     * present.
     */
    public static Post parseObject(JSONObject object) {
        if (object == null) {
            return null;
        }

        Post post = new Post();
        try {
            post.setPostSlaveId(object.getInt("postSlaveId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setPostMasterId(object.getInt("postMasterId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setUserId(object.getInt("userId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setAlbumParentId(object.getInt("albumParentId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setAlbumChildId(object.getInt("albumChildId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setPostSubject(object.getString("postSubject"));
        } catch (JSONException ignored) {
        }
        try {
            post.setContent(object.getString("content"));
        } catch (JSONException ignored) {
        }
        try {
            post.setTopicId(object.getInt("topicId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setRepostSourceId(object.getInt("repostSourceId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setPostMasterUserId(object.getInt("postMasterUserId"));
        } catch (JSONException ignored) {
        }
        try {
            post.setPostFloor(object.getInt("postFloor"));
        } catch (JSONException ignored) {
        }
        try {
            post.setPoster(object.getInt("isPoster") == 1);
        } catch (JSONException ignored) {
        }
        try {
            post.setExternalLinks(object.getInt("externalLinks") == 1);
        } catch (JSONException ignored) {
        }
        try {
            post.setReplyCount(object.getInt("replyCount"));
        } catch (JSONException ignored) {
        }
        try {
            post.setCreateTime(object.getString("createTime"));
        } catch (JSONException ignored) {
        }
        try {
            post.setModifyTime(object.getString("modifyTime"));
        } catch (JSONException ignored) {
        }
        try {
            // A missing replyDTOList key throws before TopicReply.parseList is called, leaving
            // replies null.
            post.setReplies(TopicReply.parseList(object.getJSONArray("replyDTOList")));
        } catch (JSONException ignored) {
        }
        try {
            // postLinks stays null both when postLinkList is absent and when it is empty, since
            // ImageLink.parseList returns null for an empty array.
            post.setPostLinks(ImageLink.parseList(object.getJSONArray("postLinkList")));
        } catch (JSONException ignored) {
        }
        try {
            post.setPostTime(object.getString("postTime"));
        } catch (JSONException ignored) {
        }
        try {
            post.setUserNickname(object.getString("userNickname"));
        } catch (JSONException ignored) {
        }
        try {
            // Unlike the keys above, failures for isPraise, praiseCount and isVip print a stack
            // trace instead of being ignored silently.
            post.setIsPraised(object.getInt("isPraise"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            post.setPraiseCount(object.getInt("praiseCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // isVip is read twice: 1 marks a VIP, 2 a super VIP, and any other number clears both
            // flags; if the key is missing, the first read throws and neither flag is set.
            post.setVip(object.getInt("isVip") == 1);
            post.setSvip(object.getInt("isVip") == 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            object.getInt("gradeCode");
        } catch (JSONException ignored) {
        }
        post.setRichText(object.optString("richText"));
        // optJSONArray yields null when userInfoList is absent or not an array, and that null is
        // passed straight to AtUserEntity.parseList.
        post.setAtUsers(AtUserEntity.parseList(object.optJSONArray("userInfoList")));
        return post;
    }

    public static List<Post> parseList(JSONArray array) {
        // Null or empty input returns null rather than an empty list.
        if (array == null) {
            return null;
        }

        int lenght = array.length();
        if (lenght == 0) {
            return null;
        }

        List<Post> list = new ArrayList<>();
        try {
            for (int i = 0; i < lenght; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Post post = parseObject(jsonObject);
                if (post != null) {
                    list.add(post);
                }
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, returning the posts parsed before the bad element.
            e.printStackTrace();
        }
        return list;
    }
}
