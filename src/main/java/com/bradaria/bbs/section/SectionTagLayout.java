/*
 * A horizontal row of text labels, one per tag, rebuilt on every setTags call; tapping a label
 * hands its tag string to the listener given at construction.
 */
package com.bradaria.bbs.section;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of post tags under a section's header. A tapped tag is reported to the listener.
 */
public class SectionTagLayout extends LinearLayout {

    public interface TagClickListener {
        void onTagSelected(String tag);
    }

    private TagClickListener listener;

    public SectionTagLayout(Context context, TagClickListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
    }

    /** A null or empty list hides the row. */
    public void setTags(List<String> tags) {
        // Old labels go first, so each call replaces the row; an empty list hides it and adds no
        // labels.
        removeAllViews();
        setVisibility(tags == null || tags.isEmpty() ? GONE : VISIBLE);
        if (tags == null) {
            return;
        }
        // 8dp in pixels; at density 3 each label gets 24 px on the sides and 12 px at top and
        // bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (final String tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag);
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagSelected(tag);
                    }
                }
            });
            addView(label);
        }
    }
}
