/*
 * Provides a ViewPager with four fixed fragment instances. getItem returns the instance at that
 * index and getCount the array length, so positions 0 to 3 are valid.
 */
package com.bradaria.course.ui.VideoDown;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradaria.course.ui.Download.DownloadingAudioFragment;
import com.bradaria.course.ui.Download.DownloadingCoursewareFragment;
import com.bradaria.course.ui.Download.DownloadingFragment;

/**
 * The four pages of DownMangmentActivity, in tab order: course video, audio, courseware and
 * resource.
 */
public class DownMangmentViewpagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages = new Fragment[]{new VideoDownloadingFragment(),
            new DownloadingAudioFragment(), new DownloadingCoursewareFragment(), new DownloadingFragment()};

    /**
     * With this behaviour, pages are told through setUserVisibleHint when they become the shown
     * page.
     */
    public DownMangmentViewpagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
