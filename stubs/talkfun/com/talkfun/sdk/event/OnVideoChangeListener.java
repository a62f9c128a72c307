// Stand-in for the TalkFun replay SDK: changes of the video and camera.
package com.talkfun.sdk.event;

public interface OnVideoChangeListener {
    void onVideoStart(int mode);

    void onVideoStop(int mode);

    void onVideoModeChanging(int newMode, int oldMode);

    void onVideoModeChanged();

    void onCameraShow();

    void onCameraHide();
}
