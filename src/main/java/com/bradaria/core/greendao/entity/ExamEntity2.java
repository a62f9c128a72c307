/*
 * Read-only data holder for one exam: eleven private fields with getters but no setters or
 * constructor, so this class's own methods never assign them and they keep Java defaults (null, 0)
 * unless filled from outside.
 */
package com.bradaria.core.greendao.entity;

public class ExamEntity2 {

    private String examName;
    private int duration;
    private int score;
    private String grade;
    private String subject;
    private int sortNo;
    private int questionCount;
    private String remark;
    /**
     * Start and end times are kept as raw strings; nothing here parses them or checks their order.
     */
    private String startTime;
    private String endTime;
    private String location;


    public String getStartTime() {
        return startTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getLocation() {
        return location;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getGrade() {
        return grade;
    }

    public int getDuration() {
        return duration;
    }

    public String getSubject() {
        return subject;
    }

    public int getScore() {
        return score;
    }

    public int getSortNo() {
        return sortNo;
    }

    public String getExamName() {
        return examName;
    }
}
