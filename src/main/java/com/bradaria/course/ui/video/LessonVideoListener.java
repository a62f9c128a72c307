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
}
