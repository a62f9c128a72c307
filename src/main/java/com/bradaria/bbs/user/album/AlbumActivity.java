/*
 * onCreate reads the mode and the photos from the intent, then builds a four-column grid. The
 * grid's adapter and its ItemTouchHelper callback both receive this activity, and the callback is
 * what carries the long-press drag. The orderChanged and dialogShowing flags change only through
 * their package-level setters.
 */
package com.bradaria.bbs.user.album;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.HomeAlbumListEntity;
import com.bradaria.core.ui.base.BaseActivity;

import java.util.List;

/**
 * A user's photo grid ("pics"). In mode 0 ("albumMode") a tap opens the photo; in mode 1 photos
 * are reordered by long-press drag and a tap offers deletion.
 */
public class AlbumActivity extends BaseActivity {
    int albumMode;
    private boolean orderChanged;
    private boolean dialogShowing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class runs with the content view
        // already in place.
        setContentView(R.layout.activity_album);
        super.onCreate(savedInstanceState);
        setToolbarTitle("相册");
        // A missing extra gives mode 0, the view-only mode.
        albumMode = getIntent().getIntExtra("albumMode", 0);
        List<HomeAlbumListEntity> pics = getIntent().getParcelableArrayListExtra("pics");
        RecyclerView grid = findViewById(R.id.album_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.addItemDecoration(new AlbumItemDecoration(this));
        AlbumPhotoEditAdapter adapter = new AlbumPhotoEditAdapter(this);
        grid.setAdapter(adapter);
        new ItemTouchHelper(new AlbumItemHelperCallback(this, adapter)).attachToRecyclerView(grid);
        // Without a photo list the adapter gets no data and the grid stays empty.
        if (pics != null) {
            adapter.setData(pics);
        }
    }

    void setOrderChanged(boolean orderChanged) {
        this.orderChanged = orderChanged;
    }

    void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }
}
