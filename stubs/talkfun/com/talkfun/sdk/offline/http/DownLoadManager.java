// Stand-in for the TalkFun replay SDK: download events.
package com.talkfun.sdk.offline.http;

import com.talkfun.sdk.offline.mode.DownloadInfoMode;

public class DownLoadManager {

    public interface DownLoadObserver {
        void onDownLoadInfoChange(DownloadInfoMode mode);
    }
}
