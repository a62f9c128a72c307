/*
 * Turns a server JSON object into a read-only album post. parse fills the numbers and strings,
 * builds the links through AlbumMaster.parseList and builds the mentioned users inline, and
 * parseList applies parse to each element of an array. With no setters, the fields change only
 * inside parse.
 */
package com.bradaria.core.greendao.entity;

import com.bradaria.core.span.at.AtUserEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post of a user's album list, as the server sends it.
 */
public class AlbumRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private int relId;
    private int relStyleType;
    private String relTitle;
    private String relContent;
    private String richText;
    private String albumParentName;
    private String createTime;
    private int isPraise;
    private int praiseCount;
    private int replyCount;
    /**
     * Both lists start empty and parse never assigns null, so the getters never return a null
     * list.
     */
    private List<AlbumMaster> postLinkList = new ArrayList<>();
    private List<AtUserEntity> userInfoList = new ArrayList<>();

    public static AlbumRecord parse(JSONObject json) {
        AlbumRecord record = new AlbumRecord();
        // A null object gives a record with zero numbers, null strings and empty lists.
        if (json == null) {
            return record;
        }
        // optInt gives 0 and optString "" for a missing key; a numeric string such as "12" still
        // becomes 12.
        record.relId = json.optInt("relId");
        record.relStyleType = json.optInt("relStyleType");
        record.relTitle = json.optString("relTitle");
        record.relContent = json.optString("relContent");
        record.richText = json.optString("richText");
        record.albumParentName = json.optString("albumParentName");
        record.createTime = json.optString("createTime");
        record.isPraise = json.optInt("isPraise");
        record.praiseCount = json.optInt("praiseCount");
        record.replyCount = json.optInt("replyCount");
        record.postLinkList = AlbumMaster.parseList(json.optJSONArray("postLinkList"));
        // Users that are not objects are skipped, and a missing userInfoList leaves the list
        // empty.
        JSONArray users = json.optJSONArray("userInfoList");
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.optJSONObject(i);
                if (user != null) {
                    record.userInfoList.add(new AtUserEntity(user.optInt("userId"), user.optString("nickName")));
                }
            }
        }
        return record;
    }

    public static List<AlbumRecord> parseList(JSONArray array) {
        List<AlbumRecord> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // A non-object element is not skipped: optJSONObject returns null and parse makes an
            // empty record, so the result has as many records as the array has elements.
            list.add(parse(array.optJSONObject(i)));
        }
        return list;
    }

    public int getRelId() {
        return relId;
    }

    public int getRelStyleType() {
        return relStyleType;
    }

    public String getRelTitle() {
        return relTitle;
    }

    public String getRelContent() {
        return relContent;
    }

    public String getRichText() {
        return richText;
    }

    public String getAlbumParentName() {
        return albumParentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Returns the record's own list, so changes made through it change the record.
     */
    public List<AlbumMaster> getPostLinkList() {
        return postLinkList;
    }

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }
}
