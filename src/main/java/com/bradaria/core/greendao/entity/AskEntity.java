/*
 * Holds one question-and-answer record: paging counters, the asker's profile, the first answer,
 * the answer list and images. It is built from a server JSON object and passed between Android
 * components as a Parcelable. fromJson fills the public fields one key at a time, so a key that is
 * missing or of the wrong type leaves that field at its Java default while the rest still parse.
 * writeToParcel and the Parcel constructor must walk the fields in the same order and with the
 * same types, because a Parcel carries no field names.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简述: 答疑
 */


public class AskEntity implements Parcelable {

    /**
     * Paging counters, read only from the top level of the JSON and never from "metadata".
     */
    public int countPerPage;
    public int pageIndex;
    public int pageCount;
    public int totalCount;
    public int questionId;//1.原问题/问题ID
    public String content;//1.原问题/问题内容
    public int scores;//1.原问题/积分信息
    public int answerCount;//1.原问题/答案数量
    public int disCount;
    public int userId;//1.问题的用户相关信息/用户id
    public String userNickname;//1.问题的用户相关信息/用户昵称
    public String imageUrl;//1.问题的用户相关信息/用户图片
    public String tags;//1.问题的用户相关信息 知识点信息
    public int gradeCode;//1.问题的用户相关信息/年纪code
    public String gradeName;//1.问题的用户相关信息/年纪名称
    public int isVip;//1.问题的用户相关信息/用户VIP标志
    public String createTime;//1.原问题/问题创建时间
    public String modifyTime;//1.修改时间
    public String operateTime;//1.操作时间
    /**
     * Set by fromJson from an integer: true only when that integer is 1.
     */
    public boolean isAnswer;//1.第一个答案信息/是否已经解答
    public int answerId;//1.第一个答案信息/解答id
    public AnswerEntity answer;//1.第一个答案信息/解答内容
    public boolean isEnd;//1.（原问题）已结束标志/是否结束
    public String userMobile;//1.用户手机号
    public List<ImageLink> mediaLinks;//1.图片
    public List<AnswerEntity> resultList;//1.答案信息
    /**
     * Kept as the raw JSON array; it travels through a Parcel as its text form.
     */
    public JSONArray medalList;

    // 字段不在顶层时从 "metadata" 对象中读取
    public static AskEntity fromJson(JSONObject json){
        if (json == null){
            return null;
        }
        // Every field starts at its Java default (0, null or false), and that default is what a
        // failed read leaves behind.
        AskEntity data = new AskEntity();
        try {
            // getInt throws when the key is missing or its value cannot be read as a number; the
            // empty catch keeps the default 0 and moves on to the next key.
            data.countPerPage = json.getInt("countPerPage");
        } catch (JSONException e) {}
        try {
            data.pageIndex = json.getInt("pageIndex");
        } catch (JSONException e) {}
        try {
            data.pageCount = json.getInt("pageCount");
        } catch (JSONException e) {}
        try {
            data.totalCount = json.getInt("totalCount");
        } catch (JSONException e) {}
        // json.has picks the source. A key present at the top level is read only from there, so if
        // getInt or getString cannot convert its value, the field stays at default and "metadata"
        // is not tried. If the key is absent and "metadata" is missing too, getJSONObject throws
        // and the field also stays at default.
        try {
            if (json.has("questionId")) {
                data.questionId = json.getInt("questionId");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.questionId = metadata.getInt("questionId");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("content")) {
                data.content = json.getString("content");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.content = metadata.getString("content");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("scores")) {
                data.scores = json.getInt("scores");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.scores = metadata.getInt("scores");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("answerCount")) {
                data.answerCount = json.getInt("answerCount");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.answerCount = metadata.getInt("answerCount");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("disCount")) {
                data.disCount = json.getInt("disCount");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.disCount = metadata.getInt("disCount");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("userId")) {
                data.userId = json.getInt("userId");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.userId = metadata.getInt("userId");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("userNickname")) {
                data.userNickname = json.getString("userNickname");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.userNickname = metadata.getString("userNickname");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("imageUrl")) {
                data.imageUrl = json.getString("imageUrl");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.imageUrl = metadata.getString("imageUrl");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("tags")) {
                data.tags = json.getString("tags");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.tags = metadata.getString("tags");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("gradeCode")) {
                data.gradeCode = json.getInt("gradeCode");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.gradeCode = metadata.getInt("gradeCode");
            }
        } catch (JSONException e) {}
        // gradeName is read only from the top level, unlike gradeCode just above.
        try {
            data.gradeName = json.getString("gradeName");
        } catch (JSONException e) {}
        try {
            if (json.has("userMobile")) {
                data.userMobile = json.getString("userMobile");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.userMobile = metadata.getString("userMobile");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("isVip")) {
                data.isVip = json.getInt("isVip");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.isVip = metadata.getInt("isVip");
            }
        } catch (JSONException e) {}
        // answer is read only from a top-level "answer" object; without one the field stays null.
        try {
            data.answer = AnswerEntity.parse(json.getJSONObject("answer"));
        } catch (JSONException e) {}
        try {
            if (json.has("createTime")) {
                data.createTime = json.getString("createTime");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.createTime = metadata.getString("createTime");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("modifyTime")) {
                data.modifyTime = json.getString("modifyTime");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.modifyTime = metadata.getString("modifyTime");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("operateTime")) {
                data.operateTime =json.getString("operateTime");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.operateTime = metadata.getString("operateTime");
            }
        } catch (JSONException e) {}
        // Only the integer 1 gives true, so "isAnswer":0 and "isAnswer":2 both give false.
        try {
            if (json.has("isAnswer")) {
                data.isAnswer = json.getInt("isAnswer") == 1;
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.isAnswer = metadata.getInt("isAnswer") == 1;
            }
        } catch (JSONException e) {}
        try {
            if (json.has("answerId")) {
                data.answerId = json.getInt("answerId");
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.answerId = metadata.getInt("answerId");
            }
        } catch (JSONException e) {}
        try {
            if (json.has("isEnd")) {
                data.isEnd = json.getInt("isEnd") == 1;
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.isEnd = metadata.getInt("isEnd") == 1;
            }
        } catch (JSONException e) {}
        // mediaLinks stays null when neither the top level nor "metadata" holds a "mediaLinks"
        // array.
        try {
            if (json.has("mediaLinks")) {
                data.mediaLinks = ImageLink.parseList(json.getJSONArray("mediaLinks"));
            }else {
                JSONObject metadata = json.getJSONObject("metadata");
                data.mediaLinks = ImageLink.parseList(metadata.getJSONArray("mediaLinks"));
            }
        } catch (JSONException e) {}
        // resultList and medalList are read only from the top level.
        try {
            data.resultList = AnswerEntity.parseList(json.getJSONArray("resultList"));
        } catch (JSONException e) {}
        try {
            data.medalList = json.getJSONArray("medalList");
        } catch (JSONException e) {}
        return data;
    }

    public AskEntity() {
    }

    @Override
    public String toString() {
        return "AskEntity{" +
                "countPerPage=" + countPerPage +
                ", pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                ", questionId=" + questionId +
                ", content='" + content + '\'' +
                ", scores=" + scores +
                ", answerCount=" + answerCount +
                ", userId=" + userId +
                ", userNickname='" + userNickname + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", tags='" + tags + '\'' +
                ", gradeCode=" + gradeCode +
                ", isVip=" + isVip +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", isAnswer=" + isAnswer +
                ", answerId=" + answerId +
                ", answer=" + answer +
                ", isEnd=" + isEnd +
                ", userMobile='" + userMobile + '\'' +
                ", mediaLinks=" + mediaLinks +
                ", resultList=" + resultList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.countPerPage);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.questionId);
        dest.writeString(this.content);
        dest.writeInt(this.scores);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.disCount);
        dest.writeInt(this.userId);
        dest.writeString(this.userNickname);
        dest.writeString(this.imageUrl);
        dest.writeString(this.tags);
        dest.writeInt(this.gradeCode);
        dest.writeString(this.gradeName);
        dest.writeInt(this.isVip);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
        dest.writeString(this.operateTime);
        dest.writeByte(this.isAnswer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.answerId);
        // writeSerializable takes a Serializable, so AnswerEntity must implement it for this line
        // to compile.
        dest.writeSerializable(this.answer);
        dest.writeByte(this.isEnd ? (byte) 1 : (byte) 0);
        dest.writeString(this.userMobile);
        // writeList writes each element by its runtime type, so list items must be types a Parcel
        // can write.
        dest.writeList(this.mediaLinks);
        dest.writeList(this.resultList);
        // A null medalList is sent as an empty string, which the reader turns back into null.
        dest.writeString(this.medalList!=null?this.medalList.toString():"");
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel; each read must match the type and
     * position of its write.
     */
    protected AskEntity(Parcel in) {
        this.countPerPage = in.readInt();
        this.pageIndex = in.readInt();
        this.pageCount = in.readInt();
        this.totalCount = in.readInt();
        this.questionId = in.readInt();
        this.content = in.readString();
        this.scores = in.readInt();
        this.answerCount = in.readInt();
        this.disCount = in.readInt();
        this.userId = in.readInt();
        this.userNickname = in.readString();
        this.imageUrl = in.readString();
        this.tags = in.readString();
        this.gradeCode = in.readInt();
        this.gradeName = in.readString();
        this.isVip = in.readInt();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.operateTime = in.readString();
        this.isAnswer = in.readByte() != 0;
        this.answerId = in.readInt();
        this.answer = (AnswerEntity) in.readSerializable();
        this.isEnd = in.readByte() != 0;
        this.userMobile = in.readString();
        // The lists are created fresh before readList fills them, so a list that was null when
        // written comes back as an empty ArrayList rather than null.
        this.mediaLinks = new ArrayList<ImageLink>();
        in.readList(this.mediaLinks, ImageLink.class.getClassLoader());
        this.resultList = new ArrayList<AnswerEntity>();
        in.readList(this.resultList, AnswerEntity.class.getClassLoader());
        // The empty string written for a null medalList makes the JSONArray constructor throw. The
        // catch then leaves medalList null, so null survives the round trip.
        try {
            String string = in.readString();
            this.medalList = new JSONArray(string);
        } catch (JSONException e) {
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild AskEntity objects and arrays
     * from a Parcel.
     */
    public static final Creator<AskEntity> CREATOR = new Creator<AskEntity>() {
        @Override
        public AskEntity createFromParcel(Parcel source) {
            return new AskEntity(source);
        }

        @Override
        public AskEntity[] newArray(int size) {
            return new AskEntity[size];
        }
    };
}
