package com.bradaria.course.ui.video;

/**
 * The host of a GenseeVideoLayout, registered through setCallBack. The layout handles its drags
 * itself and calls nothing on it.
 */
public interface VideoLayoutCallback {
}
