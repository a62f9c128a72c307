/*
 * Inflates a fixed layout into itself and looks up the picture, tip text and refresh button by id.
 * That layout must contain all three ids, because the constructor and the setters use the views
 * without null checks. The single click listener set in the constructor forwards each tap to
 * whichever OnRefreshListener is current at that moment. The listener can therefore be set or
 * replaced at any time, and a tap with none set does nothing.
 */
package com.bradaria.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bradaria.ucapp.R;

/**
 * Placeholder shown instead of a screen's content when it could not be loaded (or has nothing to
 * show): a picture, a tip and a refresh button that calls the {@link OnRefreshListener}.
 */
public class SunlandNoNetworkLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private ImageView ivPicture;
    private TextView tvTips;
    private Button btnRefresh;
    private OnRefreshListener onRefreshListener;

    public SunlandNoNetworkLayout(Context context) {
        this(context, null);
    }

    public SunlandNoNetworkLayout(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style is taken from the theme.
        this(context, attrs, 0);
    }

    public SunlandNoNetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_sunland_no_network, this, true);
        ivPicture = findViewById(R.id.iv_no_network);
        tvTips = findViewById(R.id.tv_no_network_tips);
        btnRefresh = findViewById(R.id.btn_no_network_refresh);
        btnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // Passing null leaves the button showing but makes taps do nothing; setButtonVisible is
        // what hides it.
        this.onRefreshListener = listener;
    }

    public void setButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
        btnRefresh.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNoNetworkPicture(@DrawableRes int resId) {
        ivPicture.setImageResource(resId);
    }

    public void setNoNetworkTips(CharSequence tips) {
        tvTips.setText(tips);
    }
}
