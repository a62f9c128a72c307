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

    /** Same as {@link #enqueueDownload}. */
    default void startDownload(Context context, DownloadIndexEntity record) {
        enqueueDownload(context, record);
    }

    /** Same as {@link #requestDownload}: stop true pauses the download. */
    default void pauseDownload(Context context, DownloadIndexEntity record, boolean stop) {
        requestDownload(context, record, stop);
    }
}
