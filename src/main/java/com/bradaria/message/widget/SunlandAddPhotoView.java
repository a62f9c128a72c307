package com.bradaria.message.widget;

/**
 * The chat's panel of extra apps (photo, camera and the like); ChattingAppsAdapter reports a tap
 * on one of its rows to the panel's AppClickListener.
 */
public class SunlandAddPhotoView {

    public interface AppClickListener {
        void onAppClick(int position);
    }
}
