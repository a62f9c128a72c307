package com.bradaria.core.service.courseService;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bradaria.core.greendao.dao.DownloadIndexEntity;

/**
 * Course file downloads, served by the course module at "/course/downloadservice".
 */
public interface CourseDownloadService extends IProvider {

    /** Queues the file of the record for download. */
    void enqueueDownload(Context context, DownloadIndexEntity record);

    /** Starts (stop false) or pauses (stop true) the download of the record. */
    void requestDownload(Context context, DownloadIndexEntity record, boolean stop);
}
