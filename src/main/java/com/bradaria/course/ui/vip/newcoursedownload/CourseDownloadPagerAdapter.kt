/*
 * Feeds a pager with fragments from a list that setFragmentList swaps in whole and then announces
 * to the pager; getCount and getItem read straight from that list.
 */
package com.bradaria.course.ui.vip.newcoursedownload

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class CourseDownloadPagerAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {

    private var fragments = ArrayList<Fragment>()

    /**
     * The caller's list is stored by reference, not copied, so later changes to it show up in
     * getCount and getItem.
     */
    fun setFragmentList(fragmentList: ArrayList<Fragment>) {
        fragments = fragmentList
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // fragments are kept alive instead of being destroyed
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }
}
