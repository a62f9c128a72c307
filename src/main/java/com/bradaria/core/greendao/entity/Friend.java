/*
 * Represents one friend entry and builds it from server JSON. parseList is the only way in from
 * JSON: it reads each array element as an object and passes it to the private parse, which fills
 * nine fields through the setters. Each key has its own try, and any key that is missing or of the
 * wrong type is skipped silently. The class extends ImEntityBase and is Serializable. Every field
 * has a getter and a setter except createTime and modifyTime, which have only setters and show up
 * in toString.
 */
package com.bradaria.core.greendao.entity;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.ImEntityBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Friend extends ImEntityBase implements Serializable {

    private int userId;
    private int imId;
    private String userImg;
    private String userNickName;
    private String signature;
    private int isVip;
    private int relation;
    private String createTime;
    private String modifyTime;

    public int getImId() {
        return imId;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserNickName() {
        return userNickName;
    }

    @Override
    public String toString() {
        // Labels the output MyfriendEntity, not the class name, so searches through logged output
        // must use that label.
        return "MyfriendEntity{" +
                "userId=" + userId +
                ", imId=" + imId +
                ", userImg='" + userImg + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", signature='" + signature + '\'' +
                ", isVip=" + isVip +
                ", relation=" + relation +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    public void setImId(int imId) {
        this.imId = imId;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getRelation() {
        return relation;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Keeps its NonNull promise: null or empty input gives a fresh empty list. A single try wraps
     * the loop, so a non-object element ends parsing at that point and the list keeps the friends
     * built before it. For example, three elements where the third is a number give two friends.
     */
    @NonNull
    public static List<Friend> parseList(JSONArray jsonArray) {
        List<Friend> friendList = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return friendList;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Friend friend = parse(jsonObject);
                friendList.add(friend);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return friendList;

    }

    /**
     * Returns a Friend with all defaults (ints 0, strings null) when the object is null or has no
     * keys; without the length check, an empty object would go through nine reads that each throw.
     * Unlike AgencyChildDetail, failures here print nothing.
     */
    private static Friend parse(JSONObject jsonObject) {
        Friend friend = new Friend();
        if (jsonObject == null || jsonObject.length() == 0) {
            return friend;
        }
        try {
            friend.setUserId(jsonObject.getInt("userId"));
        } catch (JSONException e) {
        }
        try {
            friend.setImId(jsonObject.getInt("imId"));
        } catch (JSONException e) {
        }
        try {
            friend.setUserImg(jsonObject.getString("userImg"));
        } catch (JSONException e) {
        }
        try {
            friend.setUserNickName(jsonObject.getString("userNickName"));
        } catch (JSONException e) {
        }
        try {
            friend.setSignature(jsonObject.getString("signature"));
        } catch (JSONException e) {
        }
        try {
            friend.setIsVip(jsonObject.getInt("isVip"));
        } catch (JSONException e) {
        }
        try {
            friend.setRelation(jsonObject.getInt("relation"));
        } catch (JSONException e) {
        }
        try {
            friend.setCreateTime(jsonObject.getString("createTime"));
        } catch (JSONException e) {
        }
        try {
            friend.setModifyTime(jsonObject.getString("modifyTime"));
        } catch (JSONException e) {
        }
        return friend;
    }
}
