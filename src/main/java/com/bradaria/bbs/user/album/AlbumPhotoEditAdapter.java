/*
 * Lists album photos for viewing and editing. setData keeps the caller's list as sourceList and
 * copies it into items, the list shown, which moveItem reorders and the delete dialog shortens. A
 * tap on a photo opens the detail screen when AlbumActivity.albumMode is 0 and offers deletion
 * otherwise. Checkboxes are shown only in edit mode and record checked positions in
 * selectedPositions.
 */
package com.bradaria.bbs.user.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.HomeAlbumListEntity;
import com.bradaria.core.utils.BaseSelectDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AlbumPhotoEditAdapter extends RecyclerView.Adapter<AlbumPhotoEditAdapter.PhotoViewHolder> {

    private AlbumActivity activity;
    List<HomeAlbumListEntity> items;
    List<HomeAlbumListEntity> sourceList;
    private boolean editMode;
    /**
     * Holds adapter positions, not entities, so each entry follows a row index rather than a
     * particular photo.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    AlbumPhotoEditAdapter(AlbumActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Uses the position captured when the dialog opens; setDialogShowing stays true until the
     * single menu item is chosen or the dialog is dismissed.
     */
    private void showDeleteDialog(final int position) {
        activity.setDialogShowing(true);
        BaseSelectDialog.SelectDialogBuilder builder = new BaseSelectDialog.SelectDialogBuilder(activity);
        builder.setCancelText("取消");
        builder.setItems(new String[]{"删除"});
        builder.setListener(new BaseSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int selectIndex) {
                activity.setDialogShowing(false);
                // Deletion edits items only and redraws every row, so sourceList still holds the
                // photo.
                items.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onDismiss() {
                activity.setDialogShowing(false);
            }
        });
        BaseSelectDialog headPortraitMenuDialog = builder.build();
        headPortraitMenuDialog.show();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.person_album, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        holder.photo.setImageURI(items.get(position).getPictureUrl());
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedPositions.contains(position));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !selectedPositions.contains(position)) {
                    selectedPositions.add(position);
                } else if (!isChecked && selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                }
            }
        });
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read because rows may have moved since binding;
                // NO_POSITION means the row is being removed or is not laid out yet.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // mode 0 opens the photo detail, otherwise offer deletion
                if (activity.albumMode == 0) {
                    // The detail screen gets the whole working list and the index, so it shows any
                    // reordering.
                    activity.startActivity(AlbumDetailActivity.newIntent(activity, items, pos));
                } else {
                    String msg = "onMove clickP: " + pos;
                    showDeleteDialog(pos);
                }
            }
        });
    }

    /**
     * Animates first and then reorders items. For example, from 1 to 3 on [A,B,C,D,E]: B is
     * removed, giving [A,C,D,E], and then inserted at index 3, giving [A,C,D,B,E].
     */
    void moveItem(int from, int to) {
        notifyItemMoved(from, to);
        int start = from < to ? from : to;
        int end = from > to ? from : to;
        // notifyItemMoved has already run, so with no list only the animation happens.
        if (items == null) return;
        items.add(to, items.remove(from));
    }

    List<HomeAlbumListEntity> getItems() {
        // Returns the working list itself, so callers see the current order and deletions.
        return items;
    }

    /**
     * Removes from sourceList, the list passed to setData, and animates removal at that position
     * in the shown rows.
     */
    void removeItem(int position) {
        sourceList.remove(position);
        notifyItemRemoved(position);
    }

    public void setData(List<HomeAlbumListEntity> data) {
        sourceList = data;
        // A fresh copy lets reordering and dialog deletions leave the caller's list untouched.
        items = new ArrayList<>();
        items.addAll(sourceList);
        notifyDataSetChanged();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView photo;
        CheckBox checkBox;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (SimpleDraweeView) itemView.findViewById(R.id.album_photo);
            checkBox = (CheckBox) itemView.findViewById(R.id.album_cb);
        }
    }
}
