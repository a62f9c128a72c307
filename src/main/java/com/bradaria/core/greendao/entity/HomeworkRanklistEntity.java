/*
 * Holds one result and ranking snapshot: the counts and timing of a single attempt, plus a list of
 * ranked per-person entries. Both classes expose only getters and a toString, and nothing here
 * assigns their private fields, so any values must be set from outside these classes.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 此类记录一次成绩与排名
 */
public class HomeworkRanklistEntity implements Serializable{

    private int questionCorrect;
    private int questionTotal;
    private int shortAnswerNum;
    private String correctLevel;
    private long totalTime;
    /**
     * Null until something outside this class assigns it. getRankList hands back this same list
     * object, so changes made by a caller show up in this entity.
     */
    private ArrayList<PersonalResultEntity> rankList;

    public String getCorrectLevel() {
        return correctLevel;
    }

    public int getQuestionCorrect() {
        return questionCorrect;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public ArrayList<PersonalResultEntity> getRankList() {
        return rankList;
    }

    public int getShortAnswerNum() {
        return shortAnswerNum;
    }

    public long getTotalTime() {
        return totalTime;
    }

    @Override
    public String toString() {
        return "HomeworkRanklistEntity{" +
                "questionCorrect=" + questionCorrect +
                ", questionTotal=" + questionTotal +
                ", shortAnswerNum=" + shortAnswerNum +
                ", correctLevel='" + correctLevel + '\'' +
                ", totalTime=" + totalTime +
                ", rankList=" + rankList +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * HomeworkRanklistEntity and can only be created through one. Serializing an instance also
     * serializes that outer object.
     */
    public class PersonalResultEntity implements Serializable{
        private int rank;
        private String userName;
        private int correctNum;
        private long answeredTime;
        private int isCurrectUser;

        public long getAnsweredTime() {
            return answeredTime;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public int getIsCurrectUser() {
            return isCurrectUser;
        }

        public int getRank() {
            return rank;
        }

        public String getUserName() {
            return userName;
        }

        @Override
        public String toString() {
            return "PersnalResultEntity{" +
                    "rank=" + rank +
                    ", userName='" + userName + '\'' +
                    ", correctNum=" + correctNum +
                    ", answeredTime=" + answeredTime +
                    ", isCurrectUser=" + isCurrectUser +
                    '}';
        }
    }


}
