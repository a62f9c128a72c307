/*
 * Holds one content record with a title, body, user nickname, times, praise and reply counts,
 * album and product references, image links, rich text and a list of AtUserEntity users, and turns
 * JSON into lists of such records. parseList walks a JSONArray and calls parse on each element.
 * parse reads each key in turn with getInt, getString or getJSONArray, each in its own try block,
 * so a missing or mistyped key leaves only that field at its Java default. The last three keys use
 * optInt, optString and optJSONArray instead, which return fallbacks rather than throw.
 */
package com.bradaria.core.greendao.entity;

import com.bradaria.core.span.at.AtUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDynamicEntity {

    private int relId;
    private int relType;
    private String relTitle;
    private String relContent;
    /**
     * relRemark and relUrl have setters and appear in toString, but neither has a getter in this
     * class.
     */
    private String  relRemark;
    private String userNickname;
    private String relUrl;
    private String createTime;
    private String modifyTime;
    /**
     * Counts stay 0 when their key is absent, which looks the same as a real zero.
     */
    private int praiseCount;
    /**
     * Int flag read from isPraise; it and praiseCount are separate fields, and setIsPraise does
     * not change the count.
     */
    private int isPraise;
    private int replyCount;
    private int albumParentId;
    private String albumParentName;
    private int albumChildId;
    private String albumChildName;
    private String prodImage;
    private int prodId;
    private int categoryId;
    private int scores;
    private int relStyleType;
    /**
     * Null until set; parse leaves it null, not empty, when postLinkList is absent or is not an
     * array.
     */
    private List<ImageLink> postLinkList;
    private boolean hasUnfold;
    /**
     * Null on a new object, but parse sets it through optString, so a parsed non-empty object that
     * lacks richText holds an empty string.
     */
    private String richText;

    /**
     * Set by parse from the result of AtUserEntity.parseList, even when userInfoList is missing.
     */
    private List<AtUserEntity> userInfoList;

    public String getAlbumParentName() {
        return albumParentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getRelContent() {
        return relContent;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }


    public int getRelStyleType() {
        return relStyleType;
    }

    public void setRelType(int relType) {
        this.relType = relType;
    }

    public int getRelType() {
        return relType;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getRichText() {
        return richText;
    }

    public int getScores() {
        return scores;
    }

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public String getUserNickname() {
        return userNickname;
    }

    @Override
    public String toString() {
        // Prints every field, with postLinkList and userInfoList rendered through their elements'
        // own toString.
        return "MyDynamicEntity{" +
                "relId=" + relId +
                ", relType=" + relType +
                ", relTitle='" + relTitle + '\'' +
                ", relContent='" + relContent + '\'' +
                ", relRemark='" + relRemark + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", relUrl='" + relUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", praiseCount=" + praiseCount +
                ", isPraise=" + isPraise +
                ", replyCount=" + replyCount +
                ", albumParentId=" + albumParentId +
                ", albumParentName='" + albumParentName + '\'' +
                ", albumChildId=" + albumChildId +
                ", albumChildName='" + albumChildName + '\'' +
                ", prodImage='" + prodImage + '\'' +
                ", prodId=" + prodId +
                ", categoryId=" + categoryId +
                ", scores=" + scores +
                ", postLinkList=" + postLinkList +
                ", hasUnfold=" + hasUnfold +
                ", richText=" + richText +
                ", userInfoList=" + userInfoList +
                '}';
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }


    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setRelContent(String relContent) {
        this.relContent = relContent;
    }

    public void setRelRemark(String relRemark) {
        this.relRemark = relRemark;
    }

    public void setProdImage(String prodImage) {
        this.prodImage = prodImage;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setRelStyleType(int relStyleType) {
        this.relStyleType = relStyleType;
    }

    public String getRelTitle() {
        return relTitle;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public List<ImageLink> getPostLinkList() {
        return postLinkList;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setRelUrl(String relUrl) {
        this.relUrl = relUrl;
    }

    public void setRelTitle(String relTitle) {
        this.relTitle = relTitle;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }


    public void setAlbumParentName(String albumParentName) {
        this.albumParentName = albumParentName;
    }

    public void setAlbumChildName(String albumChildName) {
        this.albumChildName = albumChildName;
    }

    public void setPostLinkList(List<ImageLink> postLinkList) {
        this.postLinkList = postLinkList;
    }

    public void setUserInfoList(List<AtUserEntity> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Never returns null: null or empty input gives an empty list, and otherwise the entities
     * follow array order. For [obj, obj, 5, obj] the result holds the first two entities.
     */
    public static List<MyDynamicEntity> parseList(JSONArray jsonArray) {
        List<MyDynamicEntity> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() == 0) {
            return list;
        }
        // parsing stops at the first element that is not an object
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(parse(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    /**
     * Never returns null. A null or empty object returns early, so richText stays null there as
     * well, whereas a non-empty object that lacks richText gets an empty string from optString.
     */
    private static MyDynamicEntity parse(JSONObject jsonObject) {
        MyDynamicEntity myDynamic = new MyDynamicEntity();
        if (jsonObject == null || jsonObject.length() == 0) {
            return myDynamic;
        }
        // each field is read on its own, a missing or mistyped one keeps its default
        try {
            // getInt also accepts a numeric string, so "relId":"42" gives 42, while "abc" throws
            // and leaves relId at 0.
            myDynamic.setRelId(jsonObject.getInt("relId"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setRelType(jsonObject.getInt("relType"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setRelTitle(jsonObject.getString("relTitle"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setRelContent(jsonObject.getString("relContent"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setRelRemark(jsonObject.getString("relRemark"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setUserNickname(jsonObject.getString("userNickname"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setRelUrl(jsonObject.getString("relUrl"));
        } catch (JSONException e) {
        }
        try {
            // Times are stored as the raw JSON strings; neither createTime nor modifyTime is
            // parsed or compared.
            myDynamic.setCreateTime(jsonObject.getString("createTime"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setModifyTime(jsonObject.getString("modifyTime"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setPraiseCount(jsonObject.getInt("praiseCount"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setIsPraise(jsonObject.getInt("isPraise"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setReplyCount(jsonObject.getInt("replyCount"));
        } catch (JSONException e) {
        }
        try {
            // Album and product ids and names are read independently, so an id can be set while
            // its name stays null.
            myDynamic.setAlbumParentId(jsonObject.getInt("albumParentId"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setAlbumParentName(jsonObject.getString("albumParentName"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setAlbumChildId(jsonObject.getInt("albumChildId"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setAlbumChildName(jsonObject.getString("albumChildName"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setProdImage(jsonObject.getString("prodImage"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setProdId(jsonObject.getInt("prodId"));
        } catch (JSONException e) {
        }
        try {
            myDynamic.setCategoryId(jsonObject.getInt("categoryId"));
        } catch (JSONException e) {
        }

        try {
            myDynamic.setScores(jsonObject.getInt("scores"));
        } catch (JSONException e) {
        }
        try {
            // getJSONArray throws when postLinkList is missing or is not an array, so
            // ImageLink.parseList is not called in that case.
            myDynamic.setPostLinkList(ImageLink.parseList(jsonObject.getJSONArray("postLinkList")));
        } catch (JSONException e) {
        }
        // optInt gives 0 for a missing or non-numeric value, the same as the field default, so no
        // try block is needed.
        myDynamic.setRelStyleType(jsonObject.optInt("relStyleType"));


        myDynamic.setRichText(jsonObject.optString("richText"));

        // optJSONArray gives null for a missing or non-array key, and that null is passed to
        // AtUserEntity.parseList unchanged.
        myDynamic.setUserInfoList(AtUserEntity.parseList(jsonObject.optJSONArray("userInfoList")));

        return myDynamic;
    }
}
