/*
 * Carries the answer counts for one question: an answer id, the question number, and how many
 * answers were right and how many wrong. It is a plain bean that can also be sent through a Parcel
 * as four ints.
 */
package com.bradaria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamStudentAnswerInfoEntity implements Parcelable {

    /**
     * The fields are public and also have getters and setters, so values can be changed either way
     * with no check. Nothing keeps correctCount or wrongCount non-negative.
     */
    public int answerId;
    public int questionNo;
    public int correctCount;
    public int wrongCount;

    public ExamStudentAnswerInfoEntity() {
    }


    public int getWrongCount() {
        return wrongCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four ints in declaration order, answerId first. The Parcel constructor reads them
     * back in exactly this order. A Parcel holds no names, so reordering the writes would swap the
     * counts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.answerId);
        dest.writeInt(this.questionNo);
        dest.writeInt(this.correctCount);
        dest.writeInt(this.wrongCount);
    }

    protected ExamStudentAnswerInfoEntity(Parcel in) {
        this.answerId = in.readInt();
        this.questionNo = in.readInt();
        this.correctCount = in.readInt();
        this.wrongCount = in.readInt();
    }

    /**
     * Android requires this exact field name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ExamStudentAnswerInfoEntity> CREATOR = new Creator<ExamStudentAnswerInfoEntity>() {
        @Override
        public ExamStudentAnswerInfoEntity createFromParcel(Parcel source) {
            return new ExamStudentAnswerInfoEntity(source);
        }

        @Override
        public ExamStudentAnswerInfoEntity[] newArray(int size) {
            return new ExamStudentAnswerInfoEntity[size];
        }
    };

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }
}
