/*
 * Groups per-question answer records under a question type name, and lets the group be passed
 * between Android components as a Parcelable. parseList maps a JSON array through parseObject,
 * which reads questionTypeName and turns each questionTypeAnswerInfo element into an
 * ExamStudentAnswerInfoEntity through parseExamAnswer. writeToParcel and the Parcel constructor
 * have to handle the same fields in the same order: the typed answer list first, then the type
 * name.
 */
package com.bradaria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentAnswerInfoEntity implements Parcelable {


    public static final Creator<StudentAnswerInfoEntity> CREATOR = new Creator<StudentAnswerInfoEntity>() {
        @Override
        public StudentAnswerInfoEntity createFromParcel(Parcel in) {
            return new StudentAnswerInfoEntity(in);
        }

        @Override
        public StudentAnswerInfoEntity[] newArray(int size) {
            return new StudentAnswerInfoEntity[size];
        }
    };

    /**
     * Public and also behind accessors. parseObject always sets it to a list, possibly empty, but
     * a default-constructed instance leaves it null.
     */
    public List<ExamStudentAnswerInfoEntity> answerList;
    public String questionTypeName;

    public StudentAnswerInfoEntity() {
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads the list before the string, so swapping
        // these two writes would corrupt both values on the receiving side.
        dest.writeTypedList(answerList);
        dest.writeString(questionTypeName);
    }

    /**
     * createTypedArrayList relies on ExamStudentAnswerInfoEntity exposing a CREATOR, and returns
     * null when a null list was written.
     */
    protected StudentAnswerInfoEntity(Parcel in) {
        this.answerList = in.createTypedArrayList(ExamStudentAnswerInfoEntity.CREATOR);
        this.questionTypeName = in.readString();
    }


    /**
     * Null in gives null out. A missing or non-array questionTypeAnswerInfo gives an empty answer
     * list, because the loop condition checks jsonArray for null before each pass.
     */
    public static StudentAnswerInfoEntity parseObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        StudentAnswerInfoEntity item = new StudentAnswerInfoEntity();
        item.setQuestionTypeName(jsonObject.optString("questionTypeName"));
        JSONArray jsonArray = jsonObject.optJSONArray("questionTypeAnswerInfo");
        ExamStudentAnswerInfoEntity info;
        List<ExamStudentAnswerInfoEntity> list = new ArrayList<>();
        // A non-object element becomes a null entry, since parseExamAnswer returns null for it, so
        // the list length always equals the array length.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            info = parseExamAnswer(jsonArray.optJSONObject(i));
            list.add(info);
        }
        item.setAnswerList(list);

        return item;
    }

    public List<ExamStudentAnswerInfoEntity> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExamStudentAnswerInfoEntity> answerList) {
        this.answerList = answerList;
    }

    /**
     * Returns null, not an empty list, for a null array; each element maps to one entry, null
     * where the element is not a JSON object.
     */
    public static List<StudentAnswerInfoEntity> parseList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<StudentAnswerInfoEntity> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parseObject(jsonArray.optJSONObject(i)));
        }
        return list;
    }

    /**
     * Null in gives null out; otherwise four integer keys are copied with optInt, and missing ones
     * become 0.
     */
    public static ExamStudentAnswerInfoEntity parseExamAnswer(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ExamStudentAnswerInfoEntity item = new ExamStudentAnswerInfoEntity();
        item.setWrongCount(jsonObject.optInt("answered"));
        item.setAnswerId(jsonObject.optInt("questionId"));
        item.setQuestionNo(jsonObject.optInt("sequence"));
        item.setCorrectCount(jsonObject.optInt("correct"));
        return item;
    }
}
