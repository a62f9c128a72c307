/*
 * Supplies the rows of a section picker to a RecyclerView from the choose-section view model.
 * Changes to the model's selected album, and insertions or removals in either of its two album
 * lists, call rebuildItems. That method copies the selected album and the full list into a local
 * list and refreshes every row. Rows are laid out as the local list followed by the model's common
 * list, each non-empty part headed by a title row. Album clicks go to the listener given to
 * setItemClickListener.
 */
package com.bradaria.bbs.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.databinding.ItemChooseSectionBinding;
import com.bradaria.bbs.databinding.TitleviewChooseSectionAllBinding;
import com.bradaria.bbs.databinding.TitleviewChooseSectionCommonBinding;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.CollectionUtils;

import java.util.ArrayList;

public class SectionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: 0 for the common title, 1 for the all title, 2 for an album row; returned by
     * getContentItemViewType and matched in onCreateContentViewHolder.
     */
    private static int TYPE_COMMON_TITLE = 0;
    private static int TYPE_ALL_TITLE = TYPE_COMMON_TITLE + 1;
    private static int TYPE_ALBUM = TYPE_ALL_TITLE +1;

    private LayoutInflater inflater;
    private SectionChooseActivity.ChooseSectionViewModel model;
    /**
     * Rebuilt by rebuildItems: the selected album first, then each album of the full list that is
     * not equal to it.
     */
    private ArrayList<ConcernedAlbumsEntity> albums = new ArrayList<>();

    public SectionAdapter(Context context, SectionChooseActivity.ChooseSectionViewModel model) {
        this.inflater = LayoutInflater.from(context);
        this.model = model;

        model.selectedAlbum.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                rebuildItems();
            }
        });

        // Shared by both lists; only insertions and removals rebuild, while in-place changes,
        // moves and whole-list changes are ignored. A common list change also rebuilds, and the
        // rebuild's notifyDataSetChanged then shows the new row count.
        ObservableList.OnListChangedCallback listChangedCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onItemRangeInserted(ObservableList list, int positionStart, int itemCount) {
                rebuildItems();
            }

            @Override
            public void onChanged(ObservableList list) {

            }

            @Override
            public void onItemRangeChanged(ObservableList list, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeMoved(ObservableList list, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList list, int positionStart, int itemCount) {
                rebuildItems();
            }
        };

        model.allAlbums.addOnListChangedCallback(listChangedCallback);
        model.commonAlbums.addOnListChangedCallback(listChangedCallback);
    }

    private int getAlbumCount() {
        return isAlbumListEmpty()?0:albums.size();
    }

    /**
     * Example: selected B and full list [A, B, C] give [B, A, C]. Every entry equal to the
     * selected album is dropped, so duplicates of it go as well. With no selection the full list
     * is copied unchanged.
     */
    private void rebuildItems() {
        albums.clear();

        if (!isSelectedAlbumNull()) {
            albums.add(model.selectedAlbum.get());
        }

        if (!isAllListEmpty()) {
            if (isSelectedAlbumNull()) {
                albums.addAll(model.allAlbums);
            } else {
                for (ConcernedAlbumsEntity album:model.allAlbums) {
                    if (!model.selectedAlbum.get().equals(album)) {
                        albums.add(album);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }
    private boolean isCommonListEmpty() {
        return CollectionUtils.isEmpty(model.commonAlbums);
    }
    private boolean isAlbumListEmpty() {
        return CollectionUtils.isEmpty(albums);
    }
    private boolean isSelectedAlbumNull() {
        return model.selectedAlbum.get() == null;
    }
    private boolean isAllListEmpty() {
        return CollectionUtils.isEmpty(model.allAlbums);
    }
    /**
     * Example with 3 local albums: position 0 is the common title, 1 to 3 are album rows, 4 is the
     * all title, and later positions are album rows. With no local albums, position 0 is the all
     * title and every later position is an album row.
     */
    @Override
    public int getContentItemViewType(int position) {
        if (isAlbumListEmpty()) {
            if (position == 0) {
                return TYPE_ALL_TITLE;
            } else {
                return TYPE_ALBUM;
            }
        } else {
            if (position == 0) {
                return TYPE_COMMON_TITLE;
            } else if (position == getAlbumCount() + 1) {
                return TYPE_ALL_TITLE;
            } else {
                return TYPE_ALBUM;
            }
        }
    }

    /**
     * Each non-empty part adds one title row plus its items, so 3 local and 2 common albums give
     * (1+3) + (1+2) = 7 rows.
     */
    @Override
    public int getContentItemCount() {
        int count = 0;
        if (!isAlbumListEmpty()) {
            count += 1 + albums.size();
        }

        if (!isCommonListEmpty()) {
            count += 1 + model.commonAlbums.size();
        }

        return count;
    }

    /**
     * Skips the title rows: with 3 local albums, position 2 gives albums[1] and position 5 gives
     * commonAlbums[5 - 1 - 3 - 1] = commonAlbums[0]. Only album holders call this, so title
     * positions never reach it.
     */
    private ConcernedAlbumsEntity getAlbum(int position) {
        if (!isAlbumListEmpty()) {
            if (position < getAlbumCount() + 1) {
                return albums.get(position -1);
            } else {
                return model.commonAlbums.get(position - 1 - getAlbumCount() - 1);
            }
        } else {
            return  model.commonAlbums.get(position - 1);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMON_TITLE) {
            return new CommonTitleHolder(TitleviewChooseSectionCommonBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_ALL_TITLE) {
            return new AllTitleHolder(TitleviewChooseSectionAllBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_ALBUM) {
            return new AlbumHolder(ItemChooseSectionBinding.inflate(inflater, parent, false));
        }
        return null;
    }

    /**
     * Title rows carry no data, so only album rows are bound.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlbumHolder) {
            ConcernedAlbumsEntity album = getAlbum(position);
            ((AlbumHolder)holder).bind(album);
        }
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        private ItemChooseSectionBinding binding;

        public AlbumHolder(ItemChooseSectionBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * A new item model is made for each bind and applied at once by executePendingBindings, so
         * a recycled row shows the album for its new position.
         */
        public void bind(ConcernedAlbumsEntity album) {
            AlbumItemModel model = new AlbumItemModel(album);
            binding.setModel(model);
            binding.executePendingBindings();
        }

        public class AlbumItemModel implements BaseViewModel {
            public ObservableField<String> name = new ObservableField<>();
            public ObservableInt sectionId = new ObservableInt();
            public ObservableInt count = new ObservableInt();

            private ConcernedAlbumsEntity album;

            public AlbumItemModel(ConcernedAlbumsEntity album) {
                setAlbum(album);
            }

            /**
             * A null album leaves every field at its default and the stored album null.
             */
            public void setAlbum(ConcernedAlbumsEntity album) {
                if (album == null) {
                    return;
                }
                this.album = album;
                sectionId.set(album.getTargetId());
                count.set(album.getType());
                name.set(ConcernedAlbumsEntity.formatDisplayName(album));
            }

            /**
             * Reports this row's album to the adapter's listener; if no listener is set, the click
             * is dropped.
             */
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onAlbumClick(album);
                }
            }
        }
    }

    public class CommonTitleHolder extends RecyclerView.ViewHolder {

        public CommonTitleHolder(TitleviewChooseSectionCommonBinding binding) {
            super(binding.getRoot());

        }
    }

    public class AllTitleHolder extends RecyclerView.ViewHolder {

        public AllTitleHolder(TitleviewChooseSectionAllBinding binding) {
            super(binding.getRoot());

        }
    }

    private ItemClickListener itemClickListener;
    public interface ItemClickListener {
        void onAlbumClick(ConcernedAlbumsEntity album);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
