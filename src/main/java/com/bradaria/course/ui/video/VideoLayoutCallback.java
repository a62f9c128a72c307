package com.bradaria.course.ui.video;

/**
 * The host of a GenseeVideoLayout, registered through setCallBack. The layout handles its drags
 * itself and tells the host when a touch starts.
 */
public interface VideoLayoutCallback {
    void onTouchDown();
}
