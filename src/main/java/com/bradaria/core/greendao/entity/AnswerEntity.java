/*
 * Builds AnswerEntity values, one per answer, from a JSON object or an array of them. It also
 * fills in the answer's images and comments by delegating to ImageLink.parseList and
 * AnswerCommentEntity.parseList. parseList feeds each array element to parse, and parse reads
 * every field in its own try block, so a missing or mistyped key leaves only that one field at its
 * default. Most answer, question and user fields come from the top level when the key exists
 * there, else from a nested "metadata" object. Paging counters, DeleteFlag and resultList come
 * only from the top level. The blocks can be reordered freely, since none reads another's result.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*问题回答实体数据*/

public class AnswerEntity implements Serializable {
    public int countPerPage;//每页数量
    public int pageIndex;//当前页码
    public int pageCount;//总页数
    public int totalCount;//总条数
    public int answerId;//回答Id
    public int userId;//用户Id
    public String imageUrl;//用户头像地址
    public String userNickname;//用户名
    public int questionId;//问题Id
    public String answerContent;//回答内容
    /**
     * isPraise and DeleteFlag are derived from integer JSON values, and only exactly 1 yields
     * true.
     */
    public boolean isPraise;//是否点赞
    public int praiseCount;//点赞数
    public int commentCount;//评论回复数
    /**
     * Stays null when neither level has a "mediaLinks" array; otherwise it holds whatever
     * ImageLink.parseList returns for that array.
     */
    public List<ImageLink> mediaLinks;//图片列表
    /**
     * Parsed from the top-level array with AnswerCommentEntity.parseList, so it is null both when
     * the key is missing and when the array is empty.
     */
    public List<AnswerCommentEntity> resultList;//评论列表
    public int questionAnswerCount;//该问题下回答总数
    public String createTime;//创建时间
    public String modifyTime;//更新时间
    public String operateTime;//操作时间
    public boolean DeleteFlag;//是否已删除，1为是，0为否(true:1 false:0)，bool

    public String questionContent;  //问题内容
    public String userMobile;//用户电话

    public int questionUserId;//提出该问题的用户Id
    public int gradeCode;//年级编号
    public String gradeName;//年级名称

    //    付费，vip字段
    public int isVip;//VIP用户（1为是，0为否）
    public int isPaid;//付费用户（1为是，0为否）

    public AnswerEntity() {
    }

    @Override
    public String toString() {
        return "AnswerEntity{" +
                "countPerPage=" + countPerPage +
                ", pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                ", answerId=" + answerId +
                ", userId=" + userId +
                ", imageUrl='" + imageUrl + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", questionId=" + questionId +
                ", answerContent='" + answerContent + '\'' +
                ", isPraise=" + isPraise +
                ", praiseCount=" + praiseCount +
                ", commentCount=" + commentCount +
                ", mediaLinks=" + mediaLinks +
                ", resultList=" + resultList +
                ", questionAnswerCount=" + questionAnswerCount +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", DeleteFlag=" + DeleteFlag +
                ", questionContent='" + questionContent + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", gradeCode=" + gradeCode +
                ", isVip=" + isVip +
                ", isPaid=" + isPaid +
                '}';
    }

    /**
     * Follows the same contract as the comment parser: null for a null or empty array, otherwise
     * the parsed answers in array order, with non-object elements logged and skipped. Example: a
     * three-element array whose middle item is a string yields a two-item list.
     */
    public static List<AnswerEntity> parseList(JSONArray jArray) {
        if (jArray == null || jArray.length() == 0) {
            return null;
        } else {
            List<AnswerEntity> AnswerEntityList = new ArrayList<>();
            int size = jArray.length();
            for (int position = 0; position < size; position++) {
                AnswerEntity answerEntity = null;
                try {
                    answerEntity = parse(jArray.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (answerEntity != null) {
                    AnswerEntityList.add(answerEntity);
                }
            }
            return AnswerEntityList;
        }
    }

    // 字段不在顶层时从 metadata 子对象中读取
    public static AnswerEntity parse(JSONObject obj) {
        // Null in, null out; any non-null object yields an entity, possibly with all defaults.
        if (obj == null) {
            return null;
        }
        AnswerEntity answer = new AnswerEntity();
        // Each lookup checks the top-level key first, and the metadata branch runs only when that
        // key is absent. A top-level value that is present but unreadable therefore leaves the
        // field unset instead of falling back.
        try {
            if (obj.has("questionUserId")) {
                answer.questionUserId = obj.getInt("questionUserId");
            } else {
                answer.questionUserId = obj.getJSONObject("metadata").getInt("questionUserId");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("questionId")) {
                answer.questionId = obj.getInt("questionId");
            } else {
                answer.questionId = obj.getJSONObject("metadata").getInt("questionId");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("questionAnswerCount")) {
                answer.questionAnswerCount = obj.getInt("questionAnswerCount");
            } else {
                answer.questionAnswerCount = obj.getJSONObject("metadata").getInt("questionAnswerCount");
            }
        } catch (JSONException e) {
        }


        try {
            if (obj.has("questionContent")) {
                answer.questionContent = obj.getString("questionContent");
            } else {
                answer.questionContent = obj.getJSONObject("metadata").getString("questionContent");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("answerId")) {
                answer.answerId = obj.getInt("answerId");
            } else {
                answer.answerId = obj.getJSONObject("metadata").getInt("answerId");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("answerContent")) {
                answer.answerContent = obj.getString("answerContent");
            } else {
                answer.answerContent = obj.getJSONObject("metadata").getString("answerContent");
            }
        } catch (JSONException e) {
        }

        try {
            // Example: {"isPaid":1,"metadata":{"isVip":1,"isPaid":0}} gives isPaid 1 from the top
            // level and isVip 1 from metadata; the metadata isPaid is never read.
            if (obj.has("isPaid")) {
                answer.isPaid = obj.getInt("isPaid");
            } else {
                answer.isPaid = obj.getJSONObject("metadata").getInt("isPaid");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("userId")) {
                answer.userId = obj.getInt("userId");
            } else {
                answer.userId = obj.getJSONObject("metadata").getInt("userId");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("userNickname")) {
                answer.userNickname = obj.getString("userNickname");
            } else {
                answer.userNickname = obj.getJSONObject("metadata").getString("userNickname");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("imageUrl")) {
                answer.imageUrl = obj.getString("imageUrl");
            } else {
                answer.imageUrl = obj.getJSONObject("metadata").getString("imageUrl");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("gradeCode")) {
                answer.gradeCode = obj.getInt("gradeCode");
            } else {
                answer.gradeCode = obj.getJSONObject("metadata").getInt("gradeCode");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("gradeName")) {
                answer.gradeName = obj.getString("gradeName");
            } else {
                answer.gradeName = obj.getJSONObject("metadata").getString("gradeName");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("isVip")) {
                answer.isVip = obj.getInt("isVip");
            } else {
                answer.isVip = obj.getJSONObject("metadata").getInt("isVip");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("userMobile")) {
                answer.userMobile = obj.getString("userMobile");
            } else {
                answer.userMobile = obj.getJSONObject("metadata").getString("userMobile");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("createTime")) {
                answer.createTime = obj.getString("createTime");
            } else {
                answer.createTime = obj.getJSONObject("metadata").getString("createTime");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("modifyTime")) {
                answer.modifyTime = obj.getString("modifyTime");
            } else {
                answer.modifyTime = obj.getJSONObject("metadata").getString("modifyTime");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("operateTime")) {
                answer.operateTime = obj.getString("operateTime");
            } else {
                answer.operateTime = obj.getJSONObject("metadata").getString("operateTime");
            }
        } catch (JSONException e) {
        }

        try {
            // If the array is missing at both levels, getJSONObject or getJSONArray throws and the
            // catch leaves mediaLinks null.
            if (obj.has("mediaLinks")) {
                answer.mediaLinks = ImageLink.parseList(obj.getJSONArray("mediaLinks"));
            } else {
                answer.mediaLinks = ImageLink.parseList(obj.getJSONObject("metadata").getJSONArray("mediaLinks"));
            }
        }catch (JSONException e) {
        }

        // The paging counters are read only from the object itself, with no metadata fallback.
        try {
            answer.countPerPage = obj.getInt("countPerPage");
        } catch (JSONException e) {
        }

        try {
            answer.pageIndex = obj.getInt("pageIndex");
        } catch (JSONException e) {
        }

        try {
            answer.pageCount = obj.getInt("pageCount");
        } catch (JSONException e) {
        }

        try {
            answer.totalCount = obj.getInt("totalCount");
        } catch (JSONException e) {
        }

        try {
            if (obj.has("isPraise")) {
                answer.isPraise = 1 == obj.getInt("isPraise");
            } else {
                answer.isPraise = 1 == obj.getJSONObject("metadata").getInt("isPraise");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("praiseCount")) {
                answer.praiseCount = obj.getInt("praiseCount");
            } else {
                answer.praiseCount = obj.getJSONObject("metadata").getInt("praiseCount");
            }
        } catch (JSONException e) {
        }

        try {
            if (obj.has("commentCount")) {
                answer.commentCount = obj.getInt("commentCount");
            } else {
                answer.commentCount = obj.getJSONObject("metadata").getInt("commentCount");
            }
        } catch (JSONException e) {
        }

        // DeleteFlag has no metadata fallback, so an absent or non-int value leaves it false.
        try {
            answer.DeleteFlag = 1 == obj.getInt("DeleteFlag");
        } catch (JSONException e) {
        }

        try {
            // Comments nested under the answer are parsed here. A bad individual comment is logged
            // and skipped inside AnswerCommentEntity.parseList and does not abort this answer.
            answer.resultList = AnswerCommentEntity.parseList(obj.getJSONArray("resultList"));
        }catch (JSONException e) {
        }
        return answer;
    }

}
