/*
 * A serializable wrapper around a list of page items. Each item is a flat set of display fields:
 * texts, date strings, ordering and status ints, teacher data and an optional attachment. Only the
 * outer list has a setter. Item fields have getters only and nothing in this file assigns them, so
 * they keep their defaults, null or 0, unless filled in by other means.
 */
package com.bradaria.course.entity;

import java.io.Serializable;
import java.util.List;

public class PageDataEntity implements Serializable {

    /**
     * The list is stored and returned by reference. setData does not copy it, and it accepts null.
     */
    private List<PageDataItem> data;

    public List<PageDataItem> getData() {
        return data;
    }

    public void setData(List<PageDataItem> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an item can exist without an enclosing PageDataEntity.
     */
    public static class PageDataItem {


        /**
         * The count-like ints questionCount, total, count, attemptCount and resultDays default to
         * 0. Nothing here distinguishes 0 from a missing value.
         */
        private int questionCount;
        private String imageUrl;
        private String category;
        private String summary;
        private String code;
        /**
         * endDate, startDate and createTime are raw strings. No parsing or ordering is done here,
         * so date comparisons need their own parsing.
         */
        private String endDate;
        private String typeName;
        /**
         * sequence, orderNo, ordinal, sortOrder, position and rank are independent ints. Nothing
         * here sorts items by any of them or keeps them consistent.
         */
        private int sequence;
        private String subjectName;
        private String icon;
        private String cover;
        private String label;
        /**
         * flag, status, type, level and grade are plain ints whose codes are not interpreted in
         * this class.
         */
        private int flag;
        private String note;
        private String createTime;
        private int total;
        private String content;
        private int orderNo;
        private int weight;
        private int duration;
        /**
         * attachment can be null, so getAttachment().getUrl() needs a null check first.
         */
        private AttachmentInfo attachment;
        private String remark;
        private String description;
        private String startDate;
        /**
         * name, title, subtitle, label and tag are separate strings. No getter falls back from one
         * to another.
         */
        private String name;
        private String title;
        private int status;
        private String extra;
        /**
         * teacher and teacherName are separate fields with separate getters, and nothing here
         * keeps them in sync.
         */
        private String teacher;
        private String link;
        private int parentId;
        private int position;
        private int grade;
        private int ordinal;
        private String subtitle;
        private int type;
        private int level;
        private int sortOrder;
        private int count;
        private int timeLimit;
        private int rank;
        private String tag;
        private String detail;
        private String hint;
        private int attemptCount;
        private String place;
        private String teacherName;
        private int teacherId;
        private int resultDays;
        private String reportUrl;

        public int getQuestionCount() {
            return questionCount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getCategory() {
            return category;
        }

        public String getSummary() {
            return summary;
        }

        public String getCode() {
            return code;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getSequence() {
            return sequence;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getIcon() {
            return icon;
        }

        public String getCover() {
            return cover;
        }

        public String getLabel() {
            return label;
        }

        public int getFlag() {
            return flag;
        }

        public String getNote() {
            return note;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTotal() {
            return total;
        }

        public String getContent() {
            return content;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public int getWeight() {
            return weight;
        }

        public int getDuration() {
            return duration;
        }

        public AttachmentInfo getAttachment() {
            return attachment;
        }

        public String getRemark() {
            return remark;
        }

        public String getDescription() {
            return description;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getExtra() {
            return extra;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getLink() {
            return link;
        }

        public int getParentId() {
            return parentId;
        }

        public int getPosition() {
            return position;
        }

        public int getGrade() {
            return grade;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getType() {
            return type;
        }

        public int getLevel() {
            return level;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getCount() {
            return count;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public int getRank() {
            return rank;
        }

        public String getTag() {
            return tag;
        }

        public String getDetail() {
            return detail;
        }

        public String getHint() {
            return hint;
        }

        public int getAttemptCount() {
            return attemptCount;
        }

        public String getPlace() {
            return place;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public int getResultDays() {
            return resultDays;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        /**
         * Holds only an attachment URL, which has a getter and no setter.
         */
        public static class AttachmentInfo {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

}
