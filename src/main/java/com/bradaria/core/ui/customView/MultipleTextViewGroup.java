/*
 * Turns a list of strings into pill-shaped TextViews inside a FlowLayout and reports taps by list
 * position through one listener. Each call to setTextViews replaces all earlier labels. The
 * listener is read at tap time, so it can be set before or after the labels are built.
 */
package com.bradaria.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bradaria.core.ui.FlowLayout;

import java.util.List;

/**
 * A wrap of tappable text labels, one per string ({@link #setTextViews(List)}).
 */
public class MultipleTextViewGroup extends FlowLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public MultipleTextViewGroup(Context context) {
        super(context);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMultipleTVItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setTextViews(List<String> texts) {
        // Old labels are removed first, so a null or empty list leaves the group empty.
        removeAllViews();
        if (texts == null) {
            return;
        }
        // Padding converted from dp to pixels: at density 2 this is 24 px on the sides and 12 px
        // above and below.
        int padH = (int) (12 * getResources().getDisplayMetrics().density);
        int padV = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.size(); i++) {
            // Copied into a final local so each click listener keeps its own index rather than the
            // loop variable.
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText(texts.get(i));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(padH, padV, padH, padV);
            label.setBackgroundResource(com.bradaria.ucapp.R.drawable.shape_50_corner_cccccc_stoke);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            addView(label);
        }
    }
}
