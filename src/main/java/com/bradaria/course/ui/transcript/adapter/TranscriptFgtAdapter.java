/*
 * Pages one TranscriptFragment per ticket. Each page reads the ticket number, packageId and
 * ordDetailId at the same index from three parallel lists. The page count comes from the ticket
 * list alone.
 */
package com.bradaria.course.ui.transcript.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.course.ui.transcript.TranscriptFragment;

public class TranscriptFgtAdapter extends FragmentPagerAdapter {

    /**
     * These are references to the caller's lists, not copies, so later edits by the caller change
     * what newly built pages read.
     */
    ObservableArrayList<String> ticketIds;
    ObservableArrayList<Integer> packageIds;
    ObservableArrayList<Integer> ordDetailIds;

    public TranscriptFgtAdapter(FragmentManager fm,
                                ObservableArrayList<Integer> packageIds,
                                ObservableArrayList<String> ticketIds,
                                ObservableArrayList<Integer> ordDetailIds) {
        super(fm);
        this.packageIds = packageIds;
        this.ticketIds = ticketIds;
        this.ordDetailIds = ordDetailIds;
    }

    @Override
    public Fragment getItem(int position) {
        // If any list is empty, no fragment is made and null is returned. Otherwise position must
        // be a valid index in all three lists, or get throws.
        if ((!CollectionUtils.isEmpty(ticketIds))
                && (!CollectionUtils.isEmpty(packageIds))
                && (!CollectionUtils.isEmpty(ordDetailIds))) {
            String ticketNo = ticketIds.get(position);
            Integer packageId = packageIds.get(position);
            // Unboxes to int, so a null entry throws NullPointerException.
            int ordDetailId = ordDetailIds.get(position);
            return TranscriptFragment.newInstance(packageId, ticketNo, ordDetailId, position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (ticketIds == null) return 0;
        return ticketIds.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment it already holds for the position and calls
        // getItem only when none exists. Later list changes therefore don't rebuild pages already
        // made.
        return super.instantiateItem(container, position);
    }
}
