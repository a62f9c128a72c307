/*
 * Inflates the header layout into this RelativeLayout and binds its views, and setPostNum updates
 * the count label. Every constructor chains to the four-argument one, and only that one can
 * receive an activity; the others pass null.
 */
package com.bradaria.bbs.rob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradaria.bbs.R;

public class RobSofaHeaderView extends RelativeLayout {


    private View headerView;
    private LayoutInflater inflater;
    private HomeRobSofaActivity activity;
    TextView activityRoboSofaTextRight;
    TextView activityRoboSofaNum;
    TextView activityRoboSofaTextLeft;
    ImageView activityRoboSofaImageLeft;
    RelativeLayout activityRoboSofaLayout;
    ImageView imageView2;


    public RobSofaHeaderView(Context context) {
        this(context, null);
    }

    public RobSofaHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobSofaHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null);
    }

    public RobSofaHeaderView(Context context, AttributeSet attrs, int defStyleAttr, HomeRobSofaActivity activity) {
        super(context, attrs, defStyleAttr);
        this.activity = activity;
        initView();
    }

    private void initView() {
        // Fall back to the view's own context when no activity was given
        inflater = LayoutInflater.from(activity != null ? activity : getContext());
        // With a null root, the layout's own root layout_ attributes are not applied, and addView
        // then gives the header default params.
        headerView = inflater.inflate(R.layout.rob_sofa_header_view, null);
        addView(headerView);
        // Binding against headerView after it is added fills the six fields through
        // RobSofaHeaderView_ViewBinding.
        ButterKnife.bind(this, headerView);
    }


    /**
     * This does nothing unless the header was built with an activity, because the UI-thread hop
     * goes through it. A header created by the shorter constructors never updates, and after
     * unbind the null label check also skips the update.
     */
    public void setPostNum(final int num) {
        if (activityRoboSofaNum != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activityRoboSofaNum.setText("" + num);
                }
            });

        }
    }
}
