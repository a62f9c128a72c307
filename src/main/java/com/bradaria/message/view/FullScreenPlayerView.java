package com.bradaria.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * A video player for a whole screen: the standard controls, and a back button that tells the
 * host to close instead of leaving full screen.
 */
public class FullScreenPlayerView extends JzvdStd {

    public interface Listener {
        void onClose();
    }

    private Listener listener;

    public FullScreenPlayerView(Context context) {
        super(context);
    }

    public FullScreenPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the video; screen is one of the player's screen modes (0 for the normal one). */
    public void setDataSource(String url, String title, int screen) {
        setUp(url, title, screen);
    }

    public ImageView getPlayButton() {
        return startButton;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton && listener != null) {
            listener.onClose();
            return;
        }
        super.onClick(v);
    }
}
