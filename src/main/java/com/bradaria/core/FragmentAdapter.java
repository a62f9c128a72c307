/*
 * Pager adapter over an in-memory list of fragments with optional titles; pages come back by
 * index, and a missing or too short titles list gives empty titles.
 */
package com.bradaria.core;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <br> ClassName:   FragmentAdapter
 */

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);

        addFragments(fragments);
    }

    public void addFragments(Fragment... fragments) {
        // Varargs are appended after any existing fragments, and the pager is told the count
        // changed.
        this.fragments.addAll(Arrays.asList(fragments));
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with three fragments and two titles, position 2 returns an empty title.
        if (titles == null) {
            return "";
        }
        if (position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }

    public void clearFragments() {
        // Unlike addFragments, this does not notify the pager.
        this.fragments.clear();
    }

    /**
     * Copies the given fragments into the internal list, while the titles list is stored as given.
     */
    public FragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }
}
