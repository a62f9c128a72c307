/*
 * Serializable record of one subject's study progress: lesson, homework and mock-exam counts, the
 * subject and order ids, the term and its begin and end dates. Most numeric getters return 0 for a
 * null field. getTotalLessonCountOfAll, getTotalLessonCountOfStarted and getId return the raw
 * value, which can be null. Unboxing those three into a primitive therefore throws
 * NullPointerException when no value was set.
 */
package com.bradaria.core.greendao.dao;

import java.io.Serializable;

/**
 * 科目进度实体
 */

public class SubjectProgressEntity implements Serializable {

    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes those
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    private Long id;

    /**
     * Boxed types let a missing value stay null; most getters turn null into 0.
     */
    private Integer attendLessonCount;
    private Integer completedWorkCount;
    private Integer participateMockExamCount;
    private Integer totalLessonCountOfStarted;
    private Integer totalLessonCountOfAll;
    private Integer totalMockExamCount;
    private Integer totalWorkCount;
    private Long subjectId;
    /**
     * The begin and end dates are stored as plain strings and are never parsed here.
     */
    private String beginDate;
    private String endDate;
    private String subjectName;
    private Long orderDetailId;
    private Integer termNum;

    public SubjectProgressEntity() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    /**
     * A null count reads as 0, so a caller cannot tell "unset" from zero.
     */
    public Integer getCompletedWorkCount() {
        if (completedWorkCount == null){
            return 0;
        }
        return completedWorkCount;
    }

    public void setTermNum(Integer termNum) {
        this.termNum = termNum;
    }

    public void setTotalLessonCountOfAll(Integer totalLessonCountOfAll) {
        this.totalLessonCountOfAll = totalLessonCountOfAll;
    }

    public void setTotalLessonCountOfStarted(Integer totalLessonCountOfStarted) {
        this.totalLessonCountOfStarted = totalLessonCountOfStarted;
    }

    public Integer getParticipateMockExamCount() {
        if (participateMockExamCount == null){
            return 0;
        }
        return participateMockExamCount;
    }

    public void setTotalWorkCount(Integer totalWorkCount) {
        this.totalWorkCount = totalWorkCount;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Integer getTermNum() {
        if (termNum == null){
            return 0;
        }
        return termNum;
    }

    /**
     * There is no null default here, unlike most count getters.
     */
    public Integer getTotalLessonCountOfAll() {
        return totalLessonCountOfAll;
    }

    public Integer getTotalLessonCountOfStarted() {
        return totalLessonCountOfStarted;
    }

    public Integer getTotalMockExamCount() {
        if (totalMockExamCount == null){
            return 0;
        }
        return totalMockExamCount;
    }

    public Integer getTotalWorkCount() {
        if (totalWorkCount == null){
            return 0;
        }
        return totalWorkCount;
    }



    /**
     * The arguments are assigned in field declaration order; none is checked for null.
     */
    public SubjectProgressEntity(Long id, Integer attendLessonCount,
            Integer completedWorkCount, Integer participateMockExamCount,
            Integer totalLessonCountOfStarted, Integer totalLessonCountOfAll,
            Integer totalMockExamCount, Integer totalWorkCount, Long subjectId,
            String beginDate, String endDate, String subjectName,
            Long orderDetailId, Integer termNum) {
        this.id = id;
        this.attendLessonCount = attendLessonCount;
        this.completedWorkCount = completedWorkCount;
        this.participateMockExamCount = participateMockExamCount;
        this.totalLessonCountOfStarted = totalLessonCountOfStarted;
        this.totalLessonCountOfAll = totalLessonCountOfAll;
        this.totalMockExamCount = totalMockExamCount;
        this.totalWorkCount = totalWorkCount;
        this.subjectId = subjectId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.subjectName = subjectName;
        this.orderDetailId = orderDetailId;
        this.termNum = termNum;
    }

    public Integer getAttendLessonCount() {
        if (attendLessonCount==null){
            return 0;
        }
        return attendLessonCount;
    }

    public void setCompletedWorkCount(Integer completedWorkCount) {
        this.completedWorkCount = completedWorkCount;
    }

    public void setParticipateMockExamCount(Integer participateMockExamCount) {
        this.participateMockExamCount = participateMockExamCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long getId() {
        return this.id;
    }
    /**
     * A null order detail id reads as 0L.
     */
    public Long getOrderDetailId() {
        if (orderDetailId==null){
            return 0L;
        }
        return this.orderDetailId;
    }

    public void setTotalMockExamCount(Integer totalMockExamCount) {
        this.totalMockExamCount = totalMockExamCount;
    }

    /**
     * A null subject id reads as 0L.
     */
    public Long getSubjectId() {
        if (subjectId==null){
            return 0L;
        }
        return subjectId;
    }

    public void setAttendLessonCount(Integer attendLessonCount) {
        this.attendLessonCount = attendLessonCount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
