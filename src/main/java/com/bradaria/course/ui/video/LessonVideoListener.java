package com.bradaria.course.ui.video;

import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.course.entity.PageDataEntity;

/**
 * Callbacks of a lesson row: live, replay and courseware entries.
 */
public interface LessonVideoListener {
    void onLiveReplayClick(String teacherId, CourseEntity courseEntity, String packageName);

    void onLiveClick(String teacherId, CourseEntity courseEntity, String packageName);

    void onCoursewareClicked(String teacherId, PageDataEntity.PageDataItem item, String packageName);

    void onCoursewareSelected(String teacherId, PageDataEntity.PageDataItem item, String packageName);

    /** Study-mode choices of VideoMakeMissdlessonDialog; hosts that offer no such choice ignore them. */
    default void onHighMarksItemSelected(String schedule, PageDataEntity.PageDataItem item, String source) {
    }

    default void onHighMarksCourseSelected(String schedule, CourseEntity courseEntity, String source) {
    }

    default void onMakeUpItemSelected(String schedule, PageDataEntity.PageDataItem item, String source) {
    }

    default void onMakeUpCourseSelected(String schedule, CourseEntity courseEntity, String source) {
    }
}
