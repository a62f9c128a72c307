// Stand-in for the TalkFun replay SDK: adding a replay to the downloads.
package com.talkfun.sdk.offline.http;

public class PreDownLoad {

    public interface OnappendDownloadListener {
        void success();

        void fail(int errorCode, String msg);
    }
}
