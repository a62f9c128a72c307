/*
 * RecyclerView item decoration that puts a fixed bottom gap, in the pixels given to the
 * constructor, under every item, including the last one.
 */
package com.bradaria.course.exam;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LecturesSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public LecturesSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
