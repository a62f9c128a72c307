/*
 * Models one page of mock-exam entries for a course package. The outer holder wraps a single page
 * object, which carries the paging counters and an ArrayList of rows, and each row describes one
 * exam paper with its subject, timing, record ids, score and URLs. The holder and the page are
 * only Serializable, so they travel together as one object graph through Java serialization. The
 * row type is also Parcelable, so a single row can go into a Parcel on its own. The row's parcel
 * layout is fixed by writeToParcel and must be mirrored field for field by its Parcel constructor.
 */
package com.bradaria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description ： 课程包详情试卷内容
 */
public class CoursePackageDetailExamEntity implements Serializable{
  /**
   * The holder's only content. It stays null until setMockExamList is called, so readers of
   * getMockExamList must handle null.
   */
  private CoursePackageDetailMockExamList mockExamList;

    public CoursePackageDetailMockExamList getMockExamList() {
        return mockExamList;
    }

    public void setMockExamList(CoursePackageDetailMockExamList mockExamList) {
        this.mockExamList = mockExamList;
    }

    /**
     * Declared static so it can be serialized and created without an enclosing holder instance. A
     * non-static inner class would carry a hidden reference to the outer object into its
     * serialized form.
     */
    public static class CoursePackageDetailMockExamList implements Serializable {
    /**
     * Paging counters stored as given. Nothing here checks that rows.size() agrees with pageSize,
     * or that pageNo and pageSize stay within total.
     */
    private int total;
    private int pageSize;
    private int pageNo;
    /**
     * A concrete ArrayList, which is Serializable, so the rows serialize with the page. It is null
     * until setRows is called. getRows hands out this same list, so changes made through it alter
     * the page.
     */
    private ArrayList<CoursePackageDetailExamInnerEntity> rows;

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        @Override
        public String toString() {
            return "CoursePackageDetailExamEntity{" +
                    "total=" + total +
                    ", pageSize=" + pageSize +
                    ", pageNo=" + pageNo +
                    ", rows=" + rows +
                    '}';
        }

        public ArrayList<CoursePackageDetailExamInnerEntity> getRows() {
            return rows;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(ArrayList<CoursePackageDetailExamInnerEntity> rows) {
            this.rows = rows;
        }

        /**
         * Implements both interfaces so a row can be serialized inside the page and can also be
         * passed alone through a Parcel. The two paths are independent: a new field must be added
         * by hand to writeToParcel and to the Parcel constructor, while serialization picks it up
         * automatically.
         */
        public static class CoursePackageDetailExamInnerEntity implements Parcelable, Serializable {
        private int ordDetailId;
        private int subjectId;
        private String subjectName;
        private int mockExamId;
        private String mockExamName;
        /**
         * startTime and endTime are longs, kept apart from the string fields examStartTime and
         * examEndTime. The two pairs are set separately, and nothing here converts one into the
         * other.
         */
        private long startTime;
        private long endTime;
        private String examStartTime;
        private String examEndTime;
        private int exerciseExamId;
        private int exercisePaperId;
        private String studentExamStatus;
        private int recordId;
        private int exerciseRecordId;
        /**
         * Kept as a float and written with writeFloat, so it round-trips through a Parcel
         * unchanged.
         */
        private float score;
        private int leftDay;
        private String examUrl;
        private String showDetailUrl;
        private String paperIdSource;
        private int  paperId;
        private int  questionAmount;
        private int  examId;
        private String  examName;
        private int  leftTime;

            /**
             * Declaring the protected Parcel constructor removes Java's implicit default
             * constructor. This explicit no-arg constructor is what lets code call new and then
             * fill the row through its setters.
             */
            public CoursePackageDetailExamInnerEntity() {
            }

            public String getExamEndTime() {
                return examEndTime;
            }

            public void setExamId(int examId) {
                this.examId = examId;
            }

            public void setExerciseExamId(int exerciseExamId) {
                this.exerciseExamId = exerciseExamId;
            }

            public void setLeftTime(int leftTime) {
                this.leftTime = leftTime;
            }

            public int getLeftTime() {
                return leftTime;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public int getPaperId() {
                return paperId;
            }

            public String getPaperIdSource() {
                return paperIdSource;
            }

            public int getQuestionAmount() {
                return questionAmount;
            }

            public float getScore() {
                return score;
            }

            public String getShowDetailUrl() {
                return showDetailUrl;
            }

            public String getExamStartTime() {
                return examStartTime;
            }

            public String getStudentExamStatus() {
                return studentExamStatus;
            }

            public int getLeftDay() {
                return leftDay;
            }

            @Override
            public String toString() {
                return "CoursePackageDetailExamInnerEntity{" +
                        "ordDetailId=" + ordDetailId +
                        ", subjectId=" + subjectId +
                        ", subjectName='" + subjectName + '\'' +
                        ", mockExamId=" + mockExamId +
                        ", mockExamName='" + mockExamName + '\'' +
                        ", startTime=" + startTime +
                        ", endTime=" + endTime +
                        ", examStartTime='" + examStartTime + '\'' +
                        ", examEndTime='" + examEndTime + '\'' +
                        ", exerciseExamId=" + exerciseExamId +
                        ", exercisePaperId=" + exercisePaperId +
                        ", studentExamStatus='" + studentExamStatus + '\'' +
                        ", recordId=" + recordId +
                        ", exerciseRecordId=" + exerciseRecordId +
                        ", score=" + score +
                        ", leftDay=" + leftDay +
                        ", examUrl='" + examUrl + '\'' +
                        ", showDetailUrl='" + showDetailUrl + '\'' +
                        ", paperIdSource='" + paperIdSource + '\'' +
                        ", paperId='" + paperId + '\'' +
                        ", questionAmount='" + questionAmount + '\'' +
                        ", examId='" + examId + '\'' +
                        ", examName='" + examName + '\'' +
                        ", leftTime='" + leftTime + '\'' +
                        '}';
            }

            /**
             * Returns 0 because writeToParcel writes only ints, longs, a float and strings, and no
             * file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 24 values in declaration order: ints, two longs, a float and strings. A
             * Parcel carries no field names, so the Parcel constructor must read the same types in
             * the same order. Swapping two writeInt lines would silently swap the ids, and mixing
             * up a string and an int would misalign every later read. writeString accepts null, so
             * unset string fields come back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.ordDetailId);
                dest.writeInt(this.subjectId);
                dest.writeString(this.subjectName);
                dest.writeInt(this.mockExamId);
                dest.writeString(this.mockExamName);
                dest.writeLong(this.startTime);
                dest.writeLong(this.endTime);
                dest.writeString(this.examStartTime);
                dest.writeString(this.examEndTime);
                dest.writeInt(this.exerciseExamId);
                dest.writeInt(this.exercisePaperId);
                dest.writeString(this.studentExamStatus);
                dest.writeInt(this.recordId);
                dest.writeInt(this.exerciseRecordId);
                dest.writeFloat(this.score);
                dest.writeInt(this.leftDay);
                dest.writeString(this.examUrl);
                dest.writeString(this.showDetailUrl);
                dest.writeString(this.paperIdSource);
                dest.writeInt(this.paperId);
                dest.writeInt(this.questionAmount);
                dest.writeInt(this.examId);
                dest.writeString(this.examName);
                dest.writeInt(this.leftTime);
            }

            /**
             * Mirrors writeToParcel, reading each value from the parcel's current position. It is
             * protected so rows are rebuilt from a parcel through CREATOR, and its order must stay
             * identical to the writes.
             */
            protected CoursePackageDetailExamInnerEntity(Parcel in) {
                this.ordDetailId = in.readInt();
                this.subjectId = in.readInt();
                this.subjectName = in.readString();
                this.mockExamId = in.readInt();
                this.mockExamName = in.readString();
                this.startTime = in.readLong();
                this.endTime = in.readLong();
                this.examStartTime = in.readString();
                this.examEndTime = in.readString();
                this.exerciseExamId = in.readInt();
                this.exercisePaperId = in.readInt();
                this.studentExamStatus = in.readString();
                this.recordId = in.readInt();
                this.exerciseRecordId = in.readInt();
                this.score = in.readFloat();
                this.leftDay = in.readInt();
                this.examUrl = in.readString();
                this.showDetailUrl = in.readString();
                this.paperIdSource = in.readString();
                this.paperId = in.readInt();
                this.questionAmount = in.readInt();
                this.examId = in.readInt();
                this.examName = in.readString();
                this.leftTime = in.readInt();
            }

            /**
             * Android looks up this public static final field by name when unparceling.
             * createFromParcel hands the parcel to the protected constructor, and newArray
             * allocates arrays for typed array reads.
             */
            public static final Creator<CoursePackageDetailExamInnerEntity> CREATOR = new Creator<CoursePackageDetailExamInnerEntity>() {
                @Override
                public CoursePackageDetailExamInnerEntity createFromParcel(Parcel source) {
                    return new CoursePackageDetailExamInnerEntity(source);
                }

                @Override
                public CoursePackageDetailExamInnerEntity[] newArray(int size) {
                    return new CoursePackageDetailExamInnerEntity[size];
                }
            };

            public void setExamEndTime(String examEndTime) {
                this.examEndTime = examEndTime;
            }

            public String getExamName() {
                return examName;
            }

            public String getExamUrl() {
                return examUrl;
            }

            public void setPaperIdSource(String paperIdSource) {
                this.paperIdSource = paperIdSource;
            }

            public void setOrdDetailId(int ordDetailId) {
                this.ordDetailId = ordDetailId;
            }

            public void setExamStartTime(String examStartTime) {
                this.examStartTime = examStartTime;
            }

            public void setQuestionAmount(int questionAmount) {
                this.questionAmount = questionAmount;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public void setLeftDay(int leftDay) {
                this.leftDay = leftDay;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setExamName(String examName) {
                this.examName = examName;
            }

            public void setExamUrl(String examUrl) {
                this.examUrl = examUrl;
            }

            public int getExerciseExamId() {
                return exerciseExamId;
            }

            public void setShowDetailUrl(String showDetailUrl) {
                this.showDetailUrl = showDetailUrl;
            }

            public int getOrdDetailId() {
                return ordDetailId;
            }

            public void setStudentExamStatus(String studentExamStatus) {
                this.studentExamStatus = studentExamStatus;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
