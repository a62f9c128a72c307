/*
 * Holds one counselor review and turns a JSON array of reviews into a list. parseList walks the
 * array and hands each element to parseImpression. parseImpression gives every absent string key
 * an empty-string default and every absent int key 0. The display flags isShowAll and hasEllipsis
 * are not read from JSON; callers set them later.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CounselorImpression {

    private String context, commentTime, headImageUrl, nickName, tags;
    /**
     * isDeal and recordId have setters and appear in toString but have no getters.
     */
    private int isDeal, score, recordId;
    private boolean isShowAll;
    /**
     * Boxed, so it has three states: null until setHasEllipsis is called, then true or false.
     * getHasEllipsis can return null, and auto-unboxing that result throws.
     */
    private Boolean hasEllipsis;

    public String getCommentTime() {
        return commentTime;
    }

    public String getContext() {
        return context;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScore() {
        return score;
    }

    public String getTags() {
        return tags;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    @Override
    public String toString() {
        return "CounselorImpressionEntity{" +
                "context='" + context + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", score=" + score +
                ", recordId=" + recordId +
                ", isDeal=" + isDeal +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", tags='" + tags + '\'' +
                ", isShowAll=" + isShowAll +
                ", hasEllipsis=" + hasEllipsis +
                '}';
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public Boolean getHasEllipsis() {
        return hasEllipsis;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setHasEllipsis(Boolean hasEllipsis) {
        this.hasEllipsis = hasEllipsis;
    }

    public static List<CounselorImpression> parseList(JSONArray jsonArray) {
        List<CounselorImpression> list = new ArrayList<>();
        // A null or empty array yields an empty list, not null.
        if(jsonArray != null && jsonArray.length() != 0) {
            for(int i = 0;i < jsonArray.length();i++) {
                // optJSONObject returns null for an element that is not an object, and
                // parseImpression then returns a blank entity. The list therefore keeps one entry
                // per index: [{...}, 5] gives two items, the second with null strings and zero
                // ints.
                CounselorImpression scoreGradeListEntity = parseImpression(jsonArray.optJSONObject(i));
                list.add(scoreGradeListEntity);
            }
        }
        return list;
    }

    private static CounselorImpression parseImpression(JSONObject jsonObject) {
        CounselorImpression impression = new CounselorImpression();
        // The early return skips the defaults below, so the strings stay null rather than "".
        if(jsonObject == null) {
            return impression;
        }

        // Every read supplies a default, so an absent key becomes "" or 0 instead of raising an
        // exception.
        impression.setContext(jsonObject.optString("context", ""));
        impression.setCommentTime(jsonObject.optString("commentTime", ""));
        impression.setScore(jsonObject.optInt("score", 0));
        impression.setRecordId(jsonObject.optInt("recordId", 0));
        impression.setIsDeal(jsonObject.optInt("isDeal", 0));
        impression.setHeadImageUrl(jsonObject.optString("headImageUrl", ""));
        impression.setNickName(jsonObject.optString("nickName", ""));
        impression.setTags(jsonObject.optString("tags", ""));

        return impression;
    }
}
