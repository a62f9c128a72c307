package com.bradaria.app.util.qastatistics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that the launch screen starts when the network is up and the statistics
 * switch (UserUtils.isQaStatisticsEnabled) is on. Nothing in the app records question-and-answer
 * statistics for it to send, so it stops at once.
 */
public class QaStatisticsService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
