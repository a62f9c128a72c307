package com.bradaria.course.ui.free.lectures;

/**
 * A row of the lecture lists, as read by the sorting in LecturesListAdapter.
 */
public interface LectureItem {

    String getLectureName();

    /**
     * 2 is live, 3 is finished; other values are upcoming.
     */
    int getStatus();

    /**
     * The start time as text that TimeUtils.toMillis reads.
     */
    String getStartTime();
}
