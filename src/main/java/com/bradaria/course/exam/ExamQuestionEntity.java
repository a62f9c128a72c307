/*
 * Holds one exam question and moves it between server JSON, Android Parcels and the UI. It carries
 * the content, options, blanks, scoring, knowledge-node labels, a linked short-video clip and the
 * student's answer statistics. parseFromJson and parseList build instances from JSON, and
 * sub-questions recurse back through parseList. writeToParcel and the Parcel constructor move
 * every field in one fixed order, and both sides must keep that order in step. The nested
 * ExamShortVideoEntity holds the unit, live and video ids plus the start and end sequence of the
 * first clip listed under mainNodeFragment.
 */
package com.bradaria.course.exam;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bradaria.core.BaseEntity;
import com.bradaria.course.entity.ExamScorePointEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State is kept in public mutable fields, so callers read and assign them directly. A Parcel copy
 * is rebuilt by reading the same field sequence that writeToParcel emits.
 */
public class ExamQuestionEntity implements Parcelable,BaseEntity {
    public int questionId;//题目id
    /**
     * parseFromJson overwrites this with favorQuestionFlag when that key is present, so a response
     * carrying both keys ends with the favorQuestionFlag value here.
     */
    public int favorite;//是否收藏
    public int sequence;//试卷题号
    public String questionType;//题目类型
    public String questionContent;//题目描述
    /**
     * parseFromJson sets this to 1 when the key is missing or JSON null, so a parsed question is
     * answerable unless the server sends 0.
     */
    public int canAnswer;//是否可以作答。 0：不可以， 1：可以
    /**
     * parseFromJson sets this to 0 when the key is missing or JSON null, so photo answers stay off
     * unless the server sends 1.
     */
    public int canPhoto;//是否可以拍照。 0：不可以， 1：可以
    public float score;//满分分数
    public String answer;//正确答案
    public List<ExamScorePointEntity> scorePoints;//得分点
    public List<ExamBlankEntity> blankList;//填空题占位符
    public List<ExamOptionEntity> optionList;//选项列表
    /**
     * Filled from the JSON key subQuestion through parseList, so each sub-question gets the same
     * defaults as a top-level one. It is parcelled as a typed list of this same class.
     */
    public List<ExamQuestionEntity> subQuestions;//小题
    public String analysis;//答案解析
    public String mainNodeName;//主节点
    public String viceNodeName1;//副节点1
    public String viceNodeName2;//副节点2
    public String questionSource;//来源
    public String mainNodeFrequency;//主节点考频
    public String mainNodeId;//主节点id
    /**
     * Stays null unless mainNodeFragment has a non-empty shortVideoList whose first element is an
     * object.
     */
    public ExamShortVideoEntity shortVideo;//关联短视频
    public int wrongTimes;
    public int wrongQuestionFlag;//是否在错题本里
    public int realQuestionFlag;//是否真题
    public long updateTime;//更新时间
    /**
     * JSON never sets this, so it stays true unless assigned directly. It survives parcelling as a
     * single byte.
     */
    public boolean available = true; // 是否可用
    /**
     * timeStamp, remark and fullScore are never set by parseFromJson. They hold only values
     * assigned directly or restored from a Parcel.
     */
    public long timeStamp;
    /**
     * -1 marks the type as absent: the constructor sets it, and parseFromJson sets it again when
     * the key is missing or null.
     */
    public int analysisType;
    public String remark;
    public float fullScore;
    public int correct;

    public String questionAnswer;
    public String studentAnswer;
    public float studentScore;
    public float avgScore;
    public String avgCorrectRate;//平均正确率
    public String errorProneAnswer;//易错答案
    public int answeredCount;//已答人数
    public String collectionTime;//收藏时间
    /**
     * Read from the same favorQuestionFlag key that also overwrites favorite.
     */
    public int favorQuestionFlag;//是否收藏的题目
    public int answerTimes;//作答次数
    public int answerTime;//作答时长
    public int avgAnswerTime;//平均作答时长

    /**
     * analysisType starts at -1 so an entity built without JSON matches the parse default. Every
     * other number starts at zero and every reference at null, apart from available, which starts
     * true.
     */
    public ExamQuestionEntity() {
        analysisType = -1;
    }

    /**
     * Holds one clip reference. Its Parcel layout is three ints (unit, live and video id) followed
     * by two longs (start and end sequence).
     */
    public static class ExamShortVideoEntity implements BaseEntity,Parcelable{
        private int teachUnitId;//单元id
        private int liveId;//直播id
        private int videoId;//短视频id
        private long startSequence;//开始时间
        private long endSequence;//结束时间

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setTeachUnitId(int teachUnitId) {
            this.teachUnitId = teachUnitId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getTeachUnitId() {
            return teachUnitId;
        }

        public int getVideoId() {
            return videoId;
        }

        /**
         * readParcelable in the outer Parcel constructor reaches this CREATOR through the class
         * loader it is given.
         */
        public static final Creator<ExamShortVideoEntity> CREATOR = new Creator<ExamShortVideoEntity>() {
            @Override
            public ExamShortVideoEntity createFromParcel(Parcel in) {
                return new ExamShortVideoEntity(in);
            }

            @Override
            public ExamShortVideoEntity[] newArray(int size) {
                return new ExamShortVideoEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the protected Parcel constructor exactly. A Parcel
         * carries no field names, so a mismatch shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.teachUnitId);
            dest.writeInt(this.liveId);
            dest.writeInt(this.videoId);
            dest.writeLong(this.startSequence);
            dest.writeLong(this.endSequence);
        }

        public ExamShortVideoEntity() {
        }

        protected ExamShortVideoEntity(Parcel in) {
            this.teachUnitId = in.readInt();
            this.liveId = in.readInt();
            this.videoId = in.readInt();
            this.startSequence = in.readLong();
            this.endSequence = in.readLong();
        }

        public long getEndSequence() {
            return endSequence;
        }

        public int getLiveId() {
            return liveId;
        }

        public long getStartSequence() {
            return startSequence;
        }

        public void setEndSequence(long endSequence) {
            this.endSequence = endSequence;
        }

        public void setStartSequence(long startSequence) {
            this.startSequence = startSequence;
        }
    }

    /**
     * Each key is guarded by isNull, which is true both for a missing key and for JSON null, so
     * either case leaves the field at its constructor default. A null json returns a bare
     * constructed entity whose canAnswer is 0, unlike a parsed object lacking that key, which gets
     * 1.
     */
    public static ExamQuestionEntity parseFromJson(JSONObject json) {
        ExamQuestionEntity entity = new ExamQuestionEntity();
        if (json == null){
            return entity;
        }
        if (!json.isNull("questionId")) {
            entity.questionId = json.optInt("questionId");
        }
        if (!json.isNull("favorite")) {
            entity.favorite = json.optInt("favorite");
        }
        if (!json.isNull("sequence")) {
            entity.sequence = json.optInt("sequence");
        }
        if (!json.isNull("questionType")) {
            entity.questionType = json.optString("questionType");
        }
        if (!json.isNull("questionContent")) {
            entity.questionContent = json.optString("questionContent");
        }
        // The fallback 1 in optInt only applies when the value cannot be read as an int, for
        // example a non-numeric string. The else branch covers the missing and null cases.
        if (!json.isNull("canAnswer")) {
            entity.canAnswer = json.optInt("canAnswer",1);
        }  else {
            entity.canAnswer = 1;
        }
        if (!json.isNull("canPhoto")) {
            entity.canPhoto = json.optInt("canPhoto", 0);
        }else {
            entity.canPhoto = 0;
        }
        // The double from JSON is narrowed to float, so very precise scores lose digits.
        if (!json.isNull("score")) {
            entity.score = (float) json.optDouble("score");
        }
        if (!json.isNull("answer")) {
            entity.answer = json.optString("answer");
        }
        // The JSON key is scorePointList while the field is scorePoints. The two names differ, so
        // keep them paired if either changes.
        if (!json.isNull("scorePointList")) {
            entity.scorePoints =
                    ExamScorePointEntity.fromJsonArray(json.optJSONArray("scorePointList"));
        }
        if (!json.isNull("blankList")) {
            entity.blankList = ExamBlankEntity.fromJsonArray(json.optJSONArray("blankList"));
        }
        if (!json.isNull("optionList")) {
            entity.optionList = ExamOptionEntity.listFromJson(json.optJSONArray("optionList"));
        }
        // Recursion ends at questions whose JSON has no subQuestion key or has it set to null.
        if (!json.isNull("subQuestion")) {
            entity.subQuestions = parseList(json.optJSONArray("subQuestion"));
        }
        if (!json.isNull("analysis")) {
            entity.analysis = json.optString("analysis");
        }
        if (!json.isNull("mainNodeName")) {
            entity.mainNodeName = json.optString("mainNodeName");
        }
        if (!json.isNull("viceNodeName1")) {
            entity.viceNodeName1 = json.optString("viceNodeName1");
        }
        if (!json.isNull("viceNodeName2")) {
            entity.viceNodeName2 = json.optString("viceNodeName2");
        }
        if (!json.isNull("questionSource")) {
            entity.questionSource = json.optString("questionSource");
        }
        if (!json.isNull("studentScore")) {
            entity.studentScore = (float)json.optDouble("studentScore");
        }
        if (!json.isNull("questionAnswer")) {
            entity.questionAnswer = json.optString("questionAnswer","");
        }
        if (!json.isNull("studentAnswer")) {
            entity.studentAnswer = json.optString("studentAnswer","");
        }
        if (!json.isNull("correct")) {
            entity.correct = json.optInt("correct");
        }
        if (!json.isNull("answerTime")) {
            entity.answerTime = json.optInt("answerTime");
        }
        if (!json.isNull("avgAnswerTime")) {
            entity.avgAnswerTime = json.optInt("avgAnswerTime");
        }
        if (!json.isNull("avgCorrectRate")) {
            entity.avgCorrectRate = json.optString("avgCorrectRate");
        }
        if (!json.isNull("errorProneAnswer")) {
            entity.errorProneAnswer = json.optString("errorProneAnswer");
        }
        if (!json.isNull("avgScore")) {
            entity.avgScore = (float)json.optDouble("avgScore");
        }
        if (!json.isNull("answeredCount")) {
            entity.answeredCount = json.optInt("answeredCount");
        }

        // This runs after the favorite key is read, so favorQuestionFlag wins. For example,
        // favorite 0 with favorQuestionFlag 1 leaves favorite at 1.
        if (!json.isNull("favorQuestionFlag")) {
            entity.favorite = json.optInt("favorQuestionFlag");
        }
        if (!json.isNull("collectionTime")) {
            entity.collectionTime = json.optString("collectionTime");
        }

        if (!json.isNull("wrongTimes")) {
            entity.wrongTimes = json.optInt("wrongTimes");
        }
        if (!json.isNull("wrongQuestionFlag")) {
            entity.wrongQuestionFlag = json.optInt("wrongQuestionFlag");
        }
        if (!json.isNull("favorQuestionFlag")) {
            entity.favorQuestionFlag = json.optInt("favorQuestionFlag");
        }
        if (!json.isNull("realQuestionFlag")) {
            entity.realQuestionFlag = json.optInt("realQuestionFlag");
        }
        if (!json.isNull("updateTime")) {
            entity.updateTime = json.optLong("updateTime");
        }
        if (!json.isNull("answerTimes")) {
            entity.answerTimes = json.optInt("answerTimes");
        }
        // As with canAnswer, the -1 fallback covers values that are not ints, and the else branch
        // covers missing or null keys.
        if (!json.isNull("analysisType")) {
            entity.analysisType = json.optInt("analysisType",-1);
        } else {
            entity.analysisType = -1;
        }
        // These two keys are read without an isNull guard, so a missing key yields an empty string
        // here instead of null.
        entity.mainNodeFrequency = json.optString("mainNodeFrequency");
        entity.mainNodeId = json.optString("mainNodeId");
        // teachUnitId and liveId come from the fragment itself, while videoId and the sequence
        // bounds come from the first shortVideoList entry. Later entries are ignored, and any
        // missing number reads as 0.
        JSONObject mainNodeFragment = json.optJSONObject("mainNodeFragment");
        if (mainNodeFragment!=null){
            int teachUnitId = mainNodeFragment.optInt("teachUnitId");
            int liveId = mainNodeFragment.optInt("liveId");
            JSONArray shortVideoList = mainNodeFragment.optJSONArray("shortVideoList");
            if (shortVideoList!=null && shortVideoList.length()>0){
                JSONObject videoInfo = shortVideoList.optJSONObject(0);
                if (videoInfo!=null){
                    int videoId = videoInfo.optInt("videoId");
                    long startTime = videoInfo.optLong("startSequence");
                    long endTime = videoInfo.optLong("endSequence");
                    ExamShortVideoEntity video = new ExamShortVideoEntity();
                    video.setTeachUnitId(teachUnitId);
                    video.setLiveId(liveId);
                    video.setVideoId(videoId);
                    video.setStartSequence(startTime);
                    video.setEndSequence(endTime);
                    entity.shortVideo = video;
                }
            }
        }
        return entity;
    }

    /**
     * Unparcelling a subQuestions list uses this CREATOR for each element, so nested questions are
     * rebuilt recursively.
     */
    public static final Creator<ExamQuestionEntity> CREATOR = new Creator<ExamQuestionEntity>() {
        @Override
        public ExamQuestionEntity createFromParcel(Parcel source) {
            return new ExamQuestionEntity(source);
        }

        @Override
        public ExamQuestionEntity[] newArray(int size) {
            return new ExamQuestionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in an order that differs from their declaration order. The Parcel
     * constructor must read them in exactly this sequence, and a field added here must be added at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionId);
        dest.writeInt(this.favorite);
        dest.writeInt(this.sequence);
        dest.writeString(this.questionType);
        dest.writeString(this.questionContent);
        dest.writeInt(this.canAnswer);
        dest.writeInt(this.canPhoto);
        dest.writeLong(this.timeStamp);
        // blankList and scorePoints use writeList, which records each element's class. optionList
        // and subQuestions use writeTypedList and are rebuilt through their CREATORs.
        dest.writeList(this.blankList);
        dest.writeTypedList(this.optionList);
        dest.writeTypedList(this.subQuestions);
        dest.writeFloat(this.score);
        dest.writeString(this.answer);
        dest.writeString(this.analysis);
        dest.writeString(this.mainNodeName);
        dest.writeString(this.mainNodeId);
        // A null shortVideo is written as a null marker and comes back as null.
        dest.writeParcelable(this.shortVideo, flags);
        dest.writeString(this.viceNodeName1);
        dest.writeString(this.viceNodeName2);
        dest.writeString(this.questionSource);
        dest.writeString(this.mainNodeFrequency);
        dest.writeFloat(this.studentScore);
        dest.writeString(this.questionAnswer);
        dest.writeString(this.studentAnswer);
        dest.writeInt(this.correct);
        dest.writeInt(this.answerTime);
        dest.writeInt(this.avgAnswerTime);
        dest.writeString(this.avgCorrectRate);
        dest.writeString(this.errorProneAnswer);
        dest.writeFloat(this.avgScore);
        dest.writeInt(this.answeredCount);
        dest.writeString(this.collectionTime);
        dest.writeInt(this.wrongTimes);
        dest.writeInt(this.wrongQuestionFlag);
        dest.writeInt(this.favorQuestionFlag);
        dest.writeInt(this.realQuestionFlag);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.answerTimes);
        dest.writeList(this.scorePoints);
        dest.writeInt(this.analysisType);
        // Parcel has no boolean field here, so available is stored as byte 1 or 0.
        dest.writeByte(this.available?(byte)1:(byte)0);
        dest.writeFloat(this.fullScore);
        dest.writeString(remark);
    }


    /**
     * The opening assignment to available is replaced by the byte read at the end. The remaining
     * reads mirror writeToParcel step for step.
     */
    protected ExamQuestionEntity(Parcel in) {
        this.available=true;
        this.questionId = in.readInt();
        this.favorite = in.readInt();
        this.sequence = in.readInt();
        this.questionType = in.readString();
        this.questionContent = in.readString();
        this.canAnswer = in.readInt();
        this.canPhoto = in.readInt();
        this.timeStamp = in.readLong();
        // The list is allocated before readList fills it, so blankList is non-null after
        // unparcelling even when the sender's list was null.
        this.blankList = new ArrayList<ExamBlankEntity>();
        in.readList(this.blankList, ExamBlankEntity.class.getClassLoader());
        // createTypedArrayList returns null for a list that was written as null, so optionList and
        // subQuestions can come back null.
        this.optionList = in.createTypedArrayList(ExamOptionEntity.CREATOR);
        this.subQuestions = in.createTypedArrayList(ExamQuestionEntity.CREATOR);
        this.score = in.readFloat();
        this.answer = in.readString();
        this.analysis = in.readString();
        this.mainNodeName = in.readString();
        this.mainNodeId = in.readString();
        // A null marker written for shortVideo reads back as null.
        this.shortVideo = in.readParcelable(ExamShortVideoEntity.class.getClassLoader());
        this.viceNodeName1 = in.readString();
        this.viceNodeName2 = in.readString();
        this.questionSource = in.readString();
        this.mainNodeFrequency = in.readString();
        this.studentScore = in.readFloat();
        this.questionAnswer = in.readString();
        this.studentAnswer = in.readString();
        this.correct = in.readInt();
        this.answerTime = in.readInt();
        this.avgAnswerTime = in.readInt();
        this.avgCorrectRate = in.readString();
        this.errorProneAnswer = in.readString();
        this.avgScore = in.readFloat();
        this.answeredCount = in.readInt();
        this.collectionTime = in.readString();
        this.wrongTimes = in.readInt();
        this.wrongQuestionFlag = in.readInt();
        this.favorQuestionFlag = in.readInt();
        this.realQuestionFlag = in.readInt();
        this.updateTime = in.readLong();
        this.answerTimes = in.readInt();
        // Like blankList, scorePoints is allocated before reading, so it is never null after
        // unparcelling.
        this.scorePoints = new ArrayList<>();
        in.readList(scorePoints, ExamScorePointEntity.class.getClassLoader());
        this.analysisType = in.readInt();
        this.available = in.readByte() != 0;
        this.fullScore = in.readFloat();
        this.remark = in.readString();
    }

    //是一个选择题
    public boolean isChoiceQuestion() {
        // questionType may be null here, which gives false. parseFromJson leaves
        // it null when the key is missing or JSON null.
        return "SINGLE_CHOICE".equals(questionType)//单选，
                ||"MULTI_CHOICE".equals(questionType)//多选
                ||"JUDGE_CHOICE".equals(questionType)//判断
                ||"READING_COMPREHENSION".equals(questionType)//阅读理解
                ||"MANY_TO_MANY".equals(questionType);//完形填空
    }

    /**
     * Returns an empty list, never null, for a null or empty array. A non-object element makes
     * optJSONObject return null, which parseFromJson turns into a default entity, so the result
     * keeps one entry per array index.
     */
    public static List<ExamQuestionEntity> parseList(@Nullable JSONArray paperList){
        List<ExamQuestionEntity> list = new ArrayList<>();
        if (paperList!=null){
            int length  = paperList.length();
            if (length>=1){
                for (int i = 0; i < length; i++) {
                    ExamQuestionEntity entity = parseFromJson(paperList.optJSONObject(i));
                    list.add(entity);
                }
            }
        }
        return list;
    }
}
