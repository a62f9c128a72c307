/*
 * Carries per-subject counters: a total and a finished count, a second pair of fast total and fast
 * finished counts, and false and favorite counts. Each counter has a getter and a setter, while
 * the name has only a setter.
 */
package com.bradaria.core.greendao.entity;

public class SubjectInfo {

    private String subjectName;
    /**
     * No setter checks ranges, so finishedNum can exceed totalNum or go negative if a caller sets
     * it that way.
     */
    private int totalNum;
    private int finishedNum;
    private int fastTotalNum;
    private int fastFinishedNum;
    private int falseNum;
    private int favoriteNum;

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getFastFinishedNum() {
        return fastFinishedNum;
    }

    public int getFastTotalNum() {
        return fastTotalNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Labels the output SubjectInfoEntity and is the only method that reads subjectName; it quotes
     * the name, so a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "SubjectInfoEntity{" +
                "subjectName='" + subjectName + '\'' +
                ", totalNum=" + totalNum +
                ", finishedNum=" + finishedNum +
                ", fastTotalNum=" + fastTotalNum +
                ", fastFinishedNum=" + fastFinishedNum +
                ", falseNum=" + falseNum +
                ", favoriteNum=" + favoriteNum +
                '}';
    }

    public int getFalseNum() {
        return falseNum;
    }

    public void setFastFinishedNum(int fastFinishedNum) {
        this.fastFinishedNum = fastFinishedNum;
    }

    public void setFastTotalNum(int fastTotalNum) {
        this.fastTotalNum = fastTotalNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }
}
