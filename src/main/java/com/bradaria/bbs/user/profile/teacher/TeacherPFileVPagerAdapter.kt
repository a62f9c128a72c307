/*
 * Pages prebuilt teacher profile fragments in a ViewPager, with titles matched by position. The
 * count comes from fragments, so titles needs at least as many entries.
 */
package com.bradaria.bbs.user.profile.teacher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 教师个人页viewPager adapter
 */
class TeacherPFileVPagerAdapter(private val fragments: List<Fragment>, private val titles: Array<String>, fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the prebuilt instance at this position rather than creating a new one.
        return fragments[position]
    }


    override fun getItemPosition(`object`: Any): Int {
        // Delegates to the default behavior.
        return super.getItemPosition(`object`)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
