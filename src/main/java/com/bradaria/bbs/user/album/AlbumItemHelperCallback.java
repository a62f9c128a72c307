/*
 * Lets the user reorder photos in AlbumPhotoEditAdapter by long-press dragging in any direction
 * while AlbumActivity.albumMode is 1. onMove only approves each step; onMoved then moves the item
 * in the adapter and tells the activity that the order changed. Swiping by gesture is turned off.
 */
package com.bradaria.bbs.user.album;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class AlbumItemHelperCallback extends ItemTouchHelper.Callback {
    private AlbumActivity activity;
    private AlbumPhotoEditAdapter adapter;

    AlbumItemHelperCallback(AlbumActivity activity, AlbumPhotoEditAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags((ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT),
                (ItemTouchHelper.START | ItemTouchHelper.END));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true makes ItemTouchHelper call onMoved, where the data actually changes.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // mode 1 allows reordering by long-press drag
        return activity.albumMode == 1;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // Positions are read from the holders, and moveItem both animates and reorders.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        adapter.moveItem(fromPosition, toPosition);
        activity.setOrderChanged(true);
    }

}
