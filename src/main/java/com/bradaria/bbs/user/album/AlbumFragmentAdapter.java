/*
 * Feeds a pager with one AlbumDetailFragment per album entity; the state-saving base class
 * destroys off-screen fragments and keeps only their saved state.
 */
package com.bradaria.bbs.user.album;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bradaria.core.greendao.entity.HomeAlbumListEntity;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragmentAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<HomeAlbumListEntity> entries;

    public AlbumFragmentAdapter(FragmentManager fm, Context context, List<HomeAlbumListEntity> entries) {
        super(fm);
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (entries == null) this.entries = new ArrayList<>();
        else this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // "pic_data" must match the key AlbumDetailFragment.bindData reads.
        bundle.putParcelable("pic_data", entries.get(position));
        return Fragment.instantiate(context, AlbumDetailFragment.class.getName(), bundle);
    }
}
