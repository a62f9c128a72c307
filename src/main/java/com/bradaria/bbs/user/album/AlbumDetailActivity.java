/*
 * Callers build the intent through newIntent, and onCreate reads it back: the list feeds
 * AlbumFragmentAdapter and the index picks the first page shown.
 */
package com.bradaria.bbs.user.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.HomeAlbumListEntity;
import com.bradaria.core.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the album's photos ("pics"), one AlbumDetailFragment each, starting at
 * "position".
 */
public class AlbumDetailActivity extends BaseActivity {

    public static Intent newIntent(Context context, List<HomeAlbumListEntity> pics, int position) {
        // The list is copied into an ArrayList because an intent stores parcelable lists only in
        // that type; the caller's list is left untouched.
        return new Intent(context, AlbumDetailActivity.class)
                .putParcelableArrayListExtra("pics", new ArrayList<>(pics))
                .putExtra("position", position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_album_detail);
        super.onCreate(savedInstanceState);
        setToolbarTitle("相册");
        List<HomeAlbumListEntity> pics = getIntent().getParcelableArrayListExtra("pics");
        ViewPager pager = findViewById(R.id.album_detail_pager);
        pager.setAdapter(new AlbumFragmentAdapter(getSupportFragmentManager(), this, pics));
        // This is set after the adapter because ViewPager clamps the index to the pages it has;
        // with no extra, the first photo shows.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
