/*
 * Spaces the cells of a grid list: 5 dp on the right of every cell except those in the last
 * column, and 5 dp above every item after the first three.
 */
package com.bradaria.bbs.user.album;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.utils.DensityUtils;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public AlbumItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With 4 spans, position 7 is column 3, the last one, so its right gap is 0, while
        // position 6 keeps 5 dp.
        int column = position % spanCount;
        outRect.right = (int) DensityUtils.dpToPx(context, 5.0F);
        if (column == spanCount - 1) {
            outRect.right = (int) DensityUtils.dpToPx(context, 0.0F);
        }
        if (position > 2) {
            outRect.top = (int) DensityUtils.dpToPx(context, 5.0F);
        }
    }
}
