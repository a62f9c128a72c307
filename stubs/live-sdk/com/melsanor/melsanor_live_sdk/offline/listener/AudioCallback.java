// Stand-in for the live and replay video SDK: answer to a replay audio query.
package com.melsanor.melsanor_live_sdk.offline.listener;

import com.melsanor.melsanor_live_sdk.offline.entity.AudioInfo;

public interface AudioCallback {
    void onAudioCallback(AudioInfo audio);

    void onAudioCallbackFailed(String exception);
}
