package com.bradaria.course.ui.video;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;

/**
 * Called after a record's status, and its dir once it is done, have been updated and stored.
 */
public interface DownloadListener {
    public void onDownloadStatusChanged(CourseDownloadEntity entity);
}
