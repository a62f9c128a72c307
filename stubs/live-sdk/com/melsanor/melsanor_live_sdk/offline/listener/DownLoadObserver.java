// Stand-in for the live and replay video SDK: observer of a replay download.
package com.melsanor.melsanor_live_sdk.offline.listener;

import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;

public interface DownLoadObserver {
    void onDownLoadInfoChange(DownloadInfoMode mode);
}
