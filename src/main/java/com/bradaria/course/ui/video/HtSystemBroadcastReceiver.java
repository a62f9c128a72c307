/*
 * Turns two system broadcasts into one pause call: the screen going off, and audio becoming noisy
 * when headphones are pulled out. The owner registers it with filter() and supplies the callback.
 */
package com.bradaria.course.ui.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Pauses a replay when the screen goes off or the headphones are pulled out.
 */
public class HtSystemBroadcastReceiver extends BroadcastReceiver {

    public interface ReceiverCallback {
        void pause();
    }

    private final ReceiverCallback callback;

    public HtSystemBroadcastReceiver(ReceiverCallback callback) {
        this.callback = callback;
    }

    /**
     * The two actions that onReceive acts on; registering with this filter keeps other broadcasts
     * away.
     */
    public static IntentFilter filter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so both broadcasts pause in the same way.
        callback.pause();
    }
}
