/*
 * Turns comment JSON, either one object or an array of them, into AnswerCommentEntity values with
 * public fields. parseList walks the array and hands each element to parse, dropping elements that
 * fail. parse reads each field in its own try block, so a bad or absent key leaves only that field
 * at its Java default and the rest still load. Most comment fields are looked up at the top level
 * first and, only when the key is absent there, inside a nested "metadata" object. The four paging
 * counters are read only from the top level.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*评论实体数据*/

public class AnswerCommentEntity implements Serializable {

    /**
     * The paging counters are filled only from top-level keys, never from "metadata", so they stay
     * 0 unless the object itself carries them.
     */
    public int countPerPage;//每页数量
    public int pageIndex;//当前页码
    public int pageCount;//总页数
    public int totalCount;//总条数

    public int questionId;//问题Id
    public int answerId;//回答Id
    public int commentId;//评论Id
    public String commentContent;//评论回答内容
    public int userId;//用户Id
    public int praiseCount;//点赞数
    public int replyCount;//回复数
    public String userNickname;//用户名
    public String imageUrl;//用户头像地址
    public String userMobile;//用户电话
    public String createTime;//创建时间
    public String modifyTime;//更新时间
    public String operateTime;//操作时间

    //    用户点赞信息
    public boolean isPraise;//是否点赞

    /**
     * parse never assigns resultList, so after parsing it is null; only toString reads it here.
     */
    public List<Object> resultList;

    public AnswerCommentEntity() {
    }


    @Override
    public String toString() {
        return "AnswerCommentEntity{" +
                "countPerPage=" + countPerPage +
                ", pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                ", questionId=" + questionId +
                ", answerId=" + answerId +
                ", commentId=" + commentId +
                ", commentContent='" + commentContent + '\'' +
                ", userId=" + userId +
                ", praiseCount=" + praiseCount +
                ", replyCount=" + replyCount +
                ", userNickname='" + userNickname + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", isPraise=" + isPraise +
                ", resultList=" + resultList +
                '}';
    }

    /**
     * Returns null, not an empty list, for a null or empty array, so callers must null-check.
     * Otherwise it returns the parsed entities in array order. Example: for [obj, 5, obj],
     * getJSONObject throws on the 5, the stack trace is printed, that position is skipped, and the
     * result holds two entities.
     */
    public static List<AnswerCommentEntity> parseList(JSONArray jArray) {
        if (jArray == null || jArray.length() == 0) {
            return null;
        } else {
            List<AnswerCommentEntity> AnswerCommentEntityList = new ArrayList<>();
            int size = jArray.length();
            for (int position = 0; position < size; position++) {
                AnswerCommentEntity answerCommentEntity = null;
                try {
                    answerCommentEntity = parse(jArray.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // parse returns null only for a null object, so in practice this check drops just
                // the positions whose lookup threw.
                if (answerCommentEntity != null) {
                    AnswerCommentEntityList.add(answerCommentEntity);
                }
            }
            return AnswerCommentEntityList;
        }
    }

    // 字段不在顶层时从 metadata 子对象中读取
    public static AnswerCommentEntity parse(JSONObject obj) {
        // Null input gives null; an empty object still gives a fresh entity with every field at
        // its default.
        if (obj == null) {
            return null;
        }
        AnswerCommentEntity answercomment = new AnswerCommentEntity();

        try {
            answercomment.countPerPage = obj.getInt("countPerPage");
        } catch (JSONException e) {
        }

        try {
            answercomment.pageIndex = obj.getInt("pageIndex");
        } catch (JSONException e) {
        }

        // If the top-level key is absent and there is no "metadata" object either, getJSONObject
        // throws and the field keeps its default. If the key exists but can't be read as an int,
        // the throw happens in the first branch and metadata is never consulted.
        try {
            if (obj.has("isPraise")) {
                answercomment.isPraise = 1 == obj.getInt("isPraise");
            } else {
                answercomment.isPraise = 1 == obj.getJSONObject("metadata").getInt("isPraise");
            }
        } catch (JSONException e) {
        }

        try {
            answercomment.pageCount = obj.getInt("pageCount");
        } catch (JSONException e) {
        }

        try {
            answercomment.totalCount = obj.getInt("totalCount");
        } catch (JSONException e) {
        }

        // Example: {"questionId":7,"metadata":{"questionId":9,"replyCount":2}} sets questionId to
        // 7 from the top level and replyCount to 2 from metadata. praiseCount stays 0 because
        // neither level has it.
        try {
            if (obj.has("questionId")) {
                answercomment.questionId = obj.getInt("questionId");
            } else {
                answercomment.questionId = obj.getJSONObject("metadata").getInt("questionId");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("praiseCount")) {
                answercomment.praiseCount = obj.getInt("praiseCount");
            } else {
                answercomment.praiseCount = obj.getJSONObject("metadata").getInt("praiseCount");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("replyCount")) {
                answercomment.replyCount = obj.getInt("replyCount");
            } else {
                answercomment.replyCount = obj.getJSONObject("metadata").getInt("replyCount");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("answerId")) {
                answercomment.answerId = obj.getInt("answerId");
            } else {
                answercomment.answerId = obj.getJSONObject("metadata").getInt("answerId");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("commentId")) {
                answercomment.commentId = obj.getInt("commentId");
            } else {
                answercomment.commentId = obj.getJSONObject("metadata").getInt("commentId");
            }
        } catch (JSONException e) {
        }

        // String fields follow the same top-level-then-metadata rule and stay null when neither
        // level supplies them.
        try {
            if (obj.has("commentContent")) {
                answercomment.commentContent = obj.getString("commentContent");
            } else {
                answercomment.commentContent = obj.getJSONObject("metadata").getString("commentContent");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("userId")) {
                answercomment.userId = obj.getInt("userId");
            } else {
                answercomment.userId = obj.getJSONObject("metadata").getInt("userId");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("userNickname")) {
                answercomment.userNickname = obj.getString("userNickname");
            } else {
                answercomment.userNickname = obj.getJSONObject("metadata").getString("userNickname");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("imageUrl")) {
                answercomment.imageUrl = obj.getString("imageUrl");
            } else {
                answercomment.imageUrl = obj.getJSONObject("metadata").getString("imageUrl");
            }
        } catch (JSONException e) {
        }
        try {
            if (obj.has("userMobile")) {
                answercomment.userMobile = obj.getString("userMobile");
            } else {
                answercomment.userMobile = obj.getJSONObject("metadata").getString("userMobile");
            }
        } catch (JSONException e) {
        }


        try {
            if (obj.has("createTime")) {
                answercomment.createTime = obj.getString("createTime");
            } else {
                answercomment.createTime = obj.getJSONObject("metadata").getString("createTime");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("modifyTime")) {
                answercomment.modifyTime = obj.getString("modifyTime");
            } else {
                answercomment.modifyTime = obj.getJSONObject("metadata").getString("modifyTime");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("operateTime")) {
                answercomment.operateTime = obj.getString("operateTime");
            } else {
                answercomment.operateTime = obj.getJSONObject("metadata").getString("operateTime");
            }
        } catch (JSONException e) {
        }
        // The entity is returned even if every lookup failed, so a bare object and a partly parsed
        // one can only be told apart by their default values.
        return answercomment;
    }

}
