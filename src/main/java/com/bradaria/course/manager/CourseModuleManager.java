/*
 * Registered with the router under /course/CourseModuleManager, this service's init stores the
 * given context in a static field and then sets up the course module's libraries. It sets up the
 * file downloader, turns on chat messages in the Gensee config, and starts the playback downloader
 * with one download thread. The context must be stored before initModules runs, because both
 * downloader setups read the static field.
 */
package com.bradaria.course.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gensee.common.GenseeConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.bradaria.router.ModuleManagerInitService;
import com.talkfun.sdk.offline.PlaybackDownloader;

@Route(path = "/course/CourseModuleManager")
public class CourseModuleManager implements ModuleManagerInitService {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private void initWithContext(Context context) {
        // Keeps the context statically so later setup steps can reach it without passing it along.
        CourseModuleManager.appContext = context;
        initModules();
    }

    private void initModules() {
        FileDownloader.setup(appContext);
        GenseeConfig.isNeedChatMsg = true;
        initPlaybackDownloader(appContext);
    }

    private static void initPlaybackDownloader(Context context) {
        PlaybackDownloader.getInstance().init(context);
        //设置下载线程的最大数量
        PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
    }

    @Override
    public void init(Context context) {
        initWithContext(context);
    }
}
