/*
 * Wraps the inflated search-bar layout in a vertical LinearLayout and forwards a tap on its search
 * field to the owning activity's showSearchPopup.
 */
package com.bradaria.bbs.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bradaria.bbs.R;

/**
 * The search bar above the topic groups. A tap opens the activity's search popup.
 */
public class NiceTopicListHeaderView extends LinearLayout {

    public NiceTopicListHeaderView(final NiceTopicListActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        // Inflated with attachToRoot false and then added explicitly, so the layout's params are
        // resolved against this parent.
        View view = LayoutInflater.from(activity).inflate(R.layout.headerview_nice_topic_list, this, false);
        addView(view);
        view.findViewById(R.id.headerview_nice_topic_list_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showSearchPopup();
            }
        });
    }
}
