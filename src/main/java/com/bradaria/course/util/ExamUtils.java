/*
 * Static helpers for exam screens plus process-wide exam state. The helpers build colored spans,
 * HTML countdown text, day/hour/minute durations and question-type labels, and the class holds
 * drawable frame lists for gift animations. The state consists of question ids, the current
 * QuestionDetail, a list of ExamQuestionEntity and four counters. Setters fill this state,
 * buildExamJson reads it back into a QuestionListEntity JSON object, and reset drops the two
 * question lists. Conversion between the two question entity types serializes with Gson to JSON
 * and parses back with each type's parseList.
 */
package com.bradaria.course.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.QuestionListEntity;
import com.bradaria.course.exam.ExamQuestionEntity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamUtils {

    /**
     * Each array holds drawable resource ids in playback order; for example, the flower frames run
     * 1 to 11.
     */
    public static int[] giftFlowerFrames = new int[]{R.drawable.video_onlive_gift_flowers_1,
            R.drawable.video_onlive_gift_flowers_2,
            R.drawable.video_onlive_gift_flowers_3,
            R.drawable.video_onlive_gift_flowers_4,
            R.drawable.video_onlive_gift_flowers_5,
            R.drawable.video_onlive_gift_flowers_6,
            R.drawable.video_onlive_gift_flowers_7,
            R.drawable.video_onlive_gift_flowers_8,
            R.drawable.video_onlive_gift_flowers_9,
            R.drawable.video_onlive_gift_flowers_10,
            R.drawable.video_onlive_gift_flowers_11};
    public static int[] giftMemeFrames = new int[]{R.drawable.video_onlive_gift_meme_1,
            R.drawable.video_onlive_gift_meme_2,
            R.drawable.video_onlive_gift_meme_3,
            R.drawable.video_onlive_gift_meme_4,
            R.drawable.video_onlive_gift_meme_5,
            R.drawable.video_onlive_gift_meme_6,
            R.drawable.video_onlive_gift_meme_7,
            R.drawable.video_onlive_gift_meme_8};
    public static int[] blueFlowerFrames = new int[]{
            R.drawable.anim_video_onlive_gift_bule_flower_1, R.drawable.anim_video_onlive_gift_bule_flower_2, R.drawable.anim_video_onlive_gift_bule_flower_3,
            R.drawable.anim_video_onlive_gift_bule_flower_4, R.drawable.anim_video_onlive_gift_bule_flower_5, R.drawable.anim_video_onlive_gift_bule_flower_6,
            R.drawable.anim_video_onlive_gift_bule_flower_7, R.drawable.anim_video_onlive_gift_bule_flower_8, R.drawable.anim_video_onlive_gift_bule_flower_9,
            R.drawable.anim_video_onlive_gift_bule_flower_10, R.drawable.anim_video_onlive_gift_bule_flower_11, R.drawable.anim_video_onlive_gift_bule_flower_12,
            R.drawable.anim_video_onlive_gift_bule_flower_13, R.drawable.anim_video_onlive_gift_bule_flower_14
    };
    public static int[] arrowFrames = new int[]{
            R.drawable.anim_video_onlive_gift_arrow_1, R.drawable.anim_video_onlive_gift_arrow_2, R.drawable.anim_video_onlive_gift_arrow_3,
            R.drawable.anim_video_onlive_gift_arrow_4, R.drawable.anim_video_onlive_gift_arrow_5, R.drawable.anim_video_onlive_gift_arrow_6,
            R.drawable.anim_video_onlive_gift_arrow_7, R.drawable.anim_video_onlive_gift_arrow_8, R.drawable.anim_video_onlive_gift_arrow_9,
    };
    public static int[] ferrariFrames = new int[]{
            R.drawable.anim_video_onlive_gift_ferrari_1, R.drawable.anim_video_onlive_gift_ferrari_2, R.drawable.anim_video_onlive_gift_ferrari_3,
            R.drawable.anim_video_onlive_gift_ferrari_4, R.drawable.anim_video_onlive_gift_ferrari_5, R.drawable.anim_video_onlive_gift_ferrari_6,
            R.drawable.anim_video_onlive_gift_ferrari_7, R.drawable.anim_video_onlive_gift_ferrari_8, R.drawable.anim_video_onlive_gift_ferrari_9,
            R.drawable.anim_video_onlive_gift_ferrari_10,
    };

    /**
     * Colors only the number. For count 25 the text "共25题" has length 4, so the span covers
     * indices 1 to 3, which is "25".
     */
    public static SpannableString buildQuestionCountText(int count) {
        String s = "共" + count + "题";
        SpannableString sp = new SpannableString(s);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ce0000")), 1, sp.length() - 1
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Returns "" for zero or negative input. Seconds are always dropped by integer division.
     * Before the start it shows only hours and minutes, with hours unbounded: 90061 becomes 25
     * hours and 1 minute. After the start, values over one day also show days: 90061 becomes 1
     * day, 1 hour and 1 minute. Exactly 86400 is not over a day, so it shows 24 hours and 0
     * minutes.
     */
    public static String buildCountdownHtml(int remainSecond, boolean isStart) {
        if (remainSecond <= 0) {
            return "";
        }
        String content;
        if (!isStart) {
            content = "距离考试开始还有<font color='#CE0000'>" + remainSecond / 3600
                    + "</font>时<font color='#CE0000'>" + (remainSecond % 3600) / 60 + "</font>分";
            return content;
        } else {
            if (remainSecond > 60 * 60 * 24) {
                int day = remainSecond / (60 * 60 * 24);
                // hour first holds the seconds left after whole days; minutes are taken from that
                // remainder before it is turned into hours.
                int hour = remainSecond - 60 * 60 * 24 * day;
                int minute = hour % 3600 / 60;
                hour = hour / 3600;
                content = "距离考试结束还有<font color='#CE0000'>" + day
                        + "</font>天<font color='#CE0000'>" + hour
                        + "</font>时<font color='#CE0000'>" + minute + "</font>分";
            } else {
                content = "距离考试结束还有<font color='#CE0000'>" + remainSecond / 3600
                        + "</font>时<font color='#CE0000'>" + (remainSecond % 3600) / 60 + "</font>分";
            }
            return content;
        }
    }

    /**
     * Uses the same split as buildCountdownHtml without HTML. 3725 gives "1时2分", 90061 gives
     * "1天1时1分", and zero or less gives "".
     */
    public static String formatDuration(int second) {
        if (second <= 0) {
            return "";
        }
        if (second > 60 * 60 * 24) {
            int day = second / (60 * 60 * 24);
            int hour = second - 60 * 60 * 24 * day;
            int minute = hour % 3600 / 60;
            hour = hour / 3600;
            return day + "天" + hour + "时" + minute + "分";
        }
        return second / 3600 + "时" + (second % 3600) / 60 + "分";
    }

    /**
     * Unknown codes are returned unchanged. A null type throws NullPointerException, because a
     * switch on a String rejects null.
     */
    public static String questionTypeLabel(String type) {
        switch (type) {
            case "FILLIN_BLANKS":
                return "填空";
            case "SINGLE_CHOICE":
                return "单选";
            case "MULTI_CHOICE":
                return "多选";
            case "JUDGE_CHOICE":
                return "判断";
            case "ACCOUNTING_ENTRY":
                return "会计计算分析题";
            case "UNCERTAIN_CHOICE":
                return "不定项选择题";
            case "SHORT_ANSWER":
                return "主观";
            default:
                return type;
        }
    }

    /**
     * Joins the parts with a space and colors only redPart; "3" and "分" give "3 分" with the span
     * over index 0 to 1. redPart must be non-null, since its length sets the end of the span.
     */
    public static SpannableString buildRedLabel(String redPart, String grayPart) {
        String fullText = redPart + " " + grayPart;
        SpannableString str = new SpannableString(fullText);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#dc4c4c"));
        str.setSpan(colorSpan, 0, redPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    /**
     * Works like buildRedLabel but colors the first part with a different color; grayPart must be
     * non-null for the same reason.
     */
    public static SpannableString buildGrayLabel(String grayPart, String valuePart) {
        String part = grayPart + " " + valuePart;
        SpannableString str = new SpannableString(part);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#323232"));
        str.setSpan(colorSpan, 0, grayPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    /** 用于题目id缓存 */
    private static List<Integer> questionIds = new ArrayList<>();

    /**
     * The current question detail is held here until setExamEntity replaces it; reset leaves it
     * untouched.
     */
    private static QuestionDetail examEntity;

    public static QuestionDetail getExamEntity() {
        return examEntity;
    }

    /**
     * After reset sets the list to null, this returns a new empty list each time, so anything
     * added to that list is not kept.
     */
    public static List<Integer> getQuestionIds() {
        return questionIds == null ? new ArrayList<Integer>() : questionIds;
    }

    /**
     * Converts QuestionItemEntity objects into ExamQuestionEntity by serializing them to JSON and
     * parsing the result, so the two types only carry over the fields whose JSON names match.
     */
    public static void restoreExamQuestions(List<com.bradaria.course.entity.QuestionListEntity.QuestionItemEntity> questionList) {
        examQuestions = ExamQuestionEntity.parseList(toJsonArray(questionList));
    }

    private static List<ExamQuestionEntity> examQuestions;

    /**
     * buildExamJson copies these into QuestionListEntity as follows: totalCount goes to total,
     * correctCount to totalSubQuestionNum, wrongCount to favorQuestionCount, and unansweredCount
     * to wrongQuestionCount.
     */
    public static int totalCount;
    public static int correctCount;
    public static int wrongCount;
    public static int unansweredCount;

    /**
     * Drops both question lists but keeps examEntity and the counters. Unlike clearQuestionIds, it
     * discards the list object instead of emptying it.
     */
    public static void reset() {
        examQuestions = null;
        questionIds = null;
    }

    public static void setCounters(int totalCount, int correctCount, int wrongCount, int unansweredCount) {
        ExamUtils.totalCount = totalCount;
        ExamUtils.correctCount = correctCount;
        ExamUtils.wrongCount = wrongCount;
        ExamUtils.unansweredCount = unansweredCount;
    }

    /**
     * Returns null when no exam questions are stored; otherwise it converts the stored list
     * through JSON into QuestionItemEntity objects.
     */
    public static List<com.bradaria.course.entity.QuestionListEntity.QuestionItemEntity> getExamPaperQuestions() {
        if (examQuestions == null) {
            return null;
        }
        return com.bradaria.course.entity.QuestionListEntity.QuestionItemEntity.parseList(toJsonArray(examQuestions));
    }

    public static void setExamEntity(QuestionDetail entity) {
        examEntity = entity;
    }

    /**
     * Stores the caller's list object itself, so later changes by the caller, and
     * clearQuestionIds, affect the same list.
     */
    public static void setQuestionIds(List<Integer> ids) {
        questionIds = ids;
    }

    public static void setExamQuestions(List<ExamQuestionEntity> questions) {
        examQuestions = questions;
    }

    public static void clearQuestionIds() {
        if (questionIds != null) {
            questionIds.clear();
        }
    }

    /**
     * Saves collegeId and collegeName from the element at position through UserUtils. Both values
     * are read before either setter runs, so an out-of-range position or a missing key throws
     * JSONException and nothing is saved.
     */
    public static void saveCollege(Context context, JSONArray array, int position) {
        if (array == null || array.length() < 1) {
            return;
        }
        JSONObject collegeObj = null;
        try {
            collegeObj = array.getJSONObject(position);
            int collegeId = collegeObj.getInt("collegeId");
            String collegeName = collegeObj.getString("collegeName");
            UserUtils.setCollegeId(context, collegeId);
            UserUtils.setCollegeName(context, collegeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes with Gson and reparses the text as a JSONArray. It returns null when the object
     * does not serialize to an array (a plain object or null, for example) or when any exception
     * occurs.
     */
    public static JSONArray toJsonArray(Object obj) {
        try {
            return new JSONArray(new Gson().toJson(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always returns a JSONObject: if reparsing fails, it returns an empty one. When no exam
     * questions are stored the question list is null, and Gson leaves null fields out of the JSON
     * by default.
     */
    public static JSONObject buildExamJson() {
        QuestionListEntity entity = new QuestionListEntity();
        entity.setTotal(totalCount);
        entity.setTotalSubQuestionNum(correctCount);
        entity.setFavorQuestionCount(wrongCount);
        entity.setWrongQuestionCount(unansweredCount);
        entity.setQuestionList(getExamPaperQuestions());

        Gson jsonParser = new Gson();
        String json = jsonParser.toJson(entity);
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            obj = new JSONObject();
        }
        return obj;
    }

}
