package com.bradaria.course.exam;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalLineSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public VerticalLineSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int margin = state.getItemCount() - 1;
        // Only the last item in the adapter gets no gap. Every
        // other item gets spacing below it.
        if (position == margin) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = spacing;
        }
    }
}
