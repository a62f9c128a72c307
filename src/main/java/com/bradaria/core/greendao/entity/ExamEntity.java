/*
 * Serializable holder for one entry of a lesson, exam, mock or question-bank list: lesson and live
 * data, course and product ids, exam ids and addresses, times, score and progress. Values come in
 * through the long constructor or the setters and leave through the getters, and no method here
 * computes or checks anything. Four fields are boxed Integer and read as null until set; the other
 * numbers are int and read as 0.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class ExamEntity implements Serializable {

    /**
     * Kept at 1 so serialized entries stay readable while the fields change compatibly; Java
     * serialization matches fields by name and type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unboxing a null lessonId into an int throws NullPointerException, so readers must check for
     * null first.
     */
    private Integer lessonId;
    private String lessonName;
    private String lessonCode;
    private String lessonTime;
    private String liveDate;
    private Integer liveStatus;
    /**
     * liveType is an int, unlike liveStatus above, so a missing value cannot be told apart from 0.
     */
    private int liveType;
    private String liveProvider;
    private String roomId;
    private String videoId;
    private String playbackUrl;
    private int playbackFlag;
    private Integer courseId;
    private String courseName;
    /**
     * classId is text while the other ids are numbers, so comparing it with them needs a
     * conversion.
     */
    private String classId;
    private int packageId;
    private int productId;
    private String productName;
    private String subjectName;
    private String subtitle;
    private String homework;
    private int homeworkStatus;
    /**
     * expired is a boxed Integer that may be null, unlike homeworkStatus and the other int fields.
     */
    private Integer expired;
    private String previewUrl;
    private String imageUrl;
    /**
     * type is free text; nothing here limits which values it takes.
     */
    private String type;
    private int teachUnitId;
    private int teacherId;
    private int examId;
    private int paperId;
    private int recordId;
    private int userAnswerId;
    private String examUrl;
    private String resultUrl;
    private String examSystem;
    private String examStatus;
    private String mockName;
    private String mockStatus;
    /**
     * The times are kept as text in whatever form they arrive; nothing here parses or compares
     * them.
     */
    private String startTime;
    private String endTime;
    private String remainTime;
    /**
     * score is text, not a number, so sorting or adding scores needs parsing, with empty or
     * non-numeric text handled by the reader.
     */
    private String score;
    private int scoreDays;
    private int hasCourseware;
    /**
     * count and finished are not taken by the long constructor; they stay 0 unless setCount or
     * setFinished is called.
     */
    private int count;
    private int finished;

    /**
     * Leaves every String and Integer field null and every int field 0.
     */
    public ExamEntity() {
    }

    /**
     * Takes every field but count and finished, in declaration order; runs of same-typed
     * parameters, such as the six ints from teachUnitId to userAnswerId, compile even when
     * swapped.
     */
    public ExamEntity(Integer lessonId, String lessonName, String lessonCode, String lessonTime, String liveDate, Integer liveStatus, int liveType, String liveProvider, String roomId, String videoId, String playbackUrl, int playbackFlag, Integer courseId, String courseName, String classId, int packageId, int productId, String productName, String subjectName, String subtitle, String homework, int homeworkStatus, Integer expired, String previewUrl, String imageUrl, String type, int teachUnitId, int teacherId, int examId, int paperId, int recordId, int userAnswerId, String examUrl, String resultUrl, String examSystem, String examStatus, String mockName, String mockStatus, String startTime, String endTime, String remainTime, String score, int scoreDays, int hasCourseware) {
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.lessonCode = lessonCode;
        this.lessonTime = lessonTime;
        this.liveDate = liveDate;
        this.liveStatus = liveStatus;
        this.liveType = liveType;
        this.liveProvider = liveProvider;
        this.roomId = roomId;
        this.videoId = videoId;
        this.playbackUrl = playbackUrl;
        this.playbackFlag = playbackFlag;
        this.courseId = courseId;
        this.courseName = courseName;
        this.classId = classId;
        this.packageId = packageId;
        this.productId = productId;
        this.productName = productName;
        this.subjectName = subjectName;
        this.subtitle = subtitle;
        this.homework = homework;
        this.homeworkStatus = homeworkStatus;
        this.expired = expired;
        this.previewUrl = previewUrl;
        this.imageUrl = imageUrl;
        this.type = type;
        this.teachUnitId = teachUnitId;
        this.teacherId = teacherId;
        this.examId = examId;
        this.paperId = paperId;
        this.recordId = recordId;
        this.userAnswerId = userAnswerId;
        this.examUrl = examUrl;
        this.resultUrl = resultUrl;
        this.examSystem = examSystem;
        this.examStatus = examStatus;
        this.mockName = mockName;
        this.mockStatus = mockStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remainTime = remainTime;
        this.score = score;
        this.scoreDays = scoreDays;
        this.hasCourseware = hasCourseware;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when it is null.
     */
    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLessonCode() {
        return lessonCode;
    }

    public void setLessonCode(String lessonCode) {
        this.lessonCode = lessonCode;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    /**
     * Null until set, and unboxing a null result throws NullPointerException.
     */
    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Returns the provider text unchanged, null until set.
     */
    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * roomId and videoId are kept as text, null until set.
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    /**
     * 0 until set; any int is stored as given.
     */
    public int getPlaybackFlag() {
        return playbackFlag;
    }

    public void setPlaybackFlag(int playbackFlag) {
        this.playbackFlag = playbackFlag;
    }

    /**
     * Null until set, as with lessonId; the int teachUnitId and packageId start at 0 instead.
     */
    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Returns the text form kept in the field, with no conversion to a number.
     */
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * An int, so 0 when never set, unlike the Integer courseId above.
     */
    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getHomework() {
        return homework;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    /**
     * Null until set; callers that unbox it need a null check first.
     */
    public Integer getExpired() {
        return expired;
    }

    public void setExpired(Integer expired) {
        this.expired = expired;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored text as is, or null when never set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 0 until set, since teachUnitId is an int.
     */
    public int getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(int teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a stored 0.
     */
    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getUserAnswerId() {
        return userAnswerId;
    }

    public void setUserAnswerId(int userAnswerId) {
        this.userAnswerId = userAnswerId;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    /**
     * Returns the stored address as is; nothing here checks that it is a valid URL.
     */
    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getExamSystem() {
        return examSystem;
    }

    public void setExamSystem(String examSystem) {
        this.examSystem = examSystem;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getMockName() {
        return mockName;
    }

    public void setMockName(String mockName) {
        this.mockName = mockName;
    }

    public String getMockStatus() {
        return mockStatus;
    }

    public void setMockStatus(String mockStatus) {
        this.mockStatus = mockStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * No check keeps endTime after startTime; both are stored as given.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    /**
     * Returns the score text as stored, possibly null or empty.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getScoreDays() {
        return scoreDays;
    }

    public void setScoreDays(int scoreDays) {
        this.scoreDays = scoreDays;
    }

    public int getHasCourseware() {
        return hasCourseware;
    }

    /**
     * Stores the flag as given; nothing links it to previewUrl or any other field.
     */
    public void setHasCourseware(int hasCourseware) {
        this.hasCourseware = hasCourseware;
    }

    /**
     * Number of exercises of a question-bank ("tiku") entry.
     */
    public int getCount() {
        return count;
    }

    /**
     * No bound is checked; a negative count is stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 1 when today's exercises of a question-bank entry are done.
     */
    public int getFinished() {
        return finished;
    }

    /**
     * Any int is stored; the getter's doc describes 1, and nothing here limits the field to 0 or
     * 1.
     */
    public void setFinished(int finished) {
        this.finished = finished;
    }
}
