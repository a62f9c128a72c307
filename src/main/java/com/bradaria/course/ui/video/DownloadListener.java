package com.bradaria.course.ui.video;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;

/**
 * Called after a record's dir and status have been updated and stored.
 */
public interface DownloadListener {
    public void onDownloadStatusChanged(CourseDownloadEntity entity);
}
