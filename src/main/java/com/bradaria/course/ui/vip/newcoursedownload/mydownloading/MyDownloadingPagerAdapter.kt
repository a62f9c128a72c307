/*
 * Pager adapter over a caller-supplied fragment list, where getItem returns the listed fragment
 * for each page.
 */
package com.bradaria.course.ui.vip.newcoursedownload.mydownloading

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyDownloadingPagerAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {
    private var fragmentList: ArrayList<Fragment> = ArrayList()

    fun setFragments(fragmentList: ArrayList<Fragment>) {
        // Keeps the caller's list object, so later changes to it change getCount;
        // notifyDataSetChanged makes the pager query again.
        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 页面不销毁，保留已创建的Fragment
    }
}
