/*
 * Holds one course item's timing, ordering, naming, progress, media and video-type data, and
 * implements BaseEntity. The only setter is setFinished, so every other field keeps its default
 * (0, 0.0 or null) unless something outside this class assigns it. A nested CourseItemExtra
 * carries an optional detail URL.
 */
package com.bradaria.course.entity;

import com.bradaria.core.BaseEntity;

public class CourseItemEntity implements BaseEntity {
    /**
     * startMillis and endMillis are raw longs that are returned unchanged, with no unit conversion
     * or range check.
     */
    private long startMillis;
    private long endMillis;
    private int sortIndex;
    private String courseName;
    private String teacherName;
    /**
     * studyStatus is a plain int whose values are not interpreted anywhere in this class.
     */
    private int studyStatus;
    private String description;

    /**
     * finished is the only state this class lets callers change after construction.
     */
    private boolean finished;

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Fields declared after methods still start at their defaults: 0.0 for progressRate, 0 for the
     * counts and null for the strings.
     */
    private double progressRate;
    private int lessonCount;
    private String subtitle;
    private String category;
    private String levelName;
    private String coverUrl;
    private int chapterCount;

    public String getLevelName() {
        return levelName;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getProgressRate() {
        return progressRate;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Null when the item carries no extra info.
     */
    public CourseItemExtra getExtraInfo() {
        return extraInfo;
    }

    /**
     * Nested type for extraInfo. Its single field has no setter, so getDetailUrl returns null
     * unless the field was assigned some other way.
     */
    public static class CourseItemExtra {
        private String detailUrl;

        public String getDetailUrl() {
            return detailUrl;
        }
    }

    /**
     * No setter exists and the default is null, so callers of getExtraInfo need a null check
     * before they read the detail URL.
     */
    private CourseItemExtra extraInfo;
    private String videoType;

    /**
     * "normal", "makeup" or "fragment" for a lesson video.
     */
    public String getVideoType() {
        return videoType;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFinished() {
        return finished;
    }
}
