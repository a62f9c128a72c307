/*
 * Pages one LearnItemFragment per subject. Each fragment is given its subject plus order and
 * package values fixed at construction. setSubjects replaces the list and notifies the pager.
 * Because getItemPosition always returns POSITION_NONE, that notify makes the pager rebuild every
 * page rather than reuse old fragments.
 */
package com.bradaria.app.ui.learn

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.bradaria.core.greendao.entity.SubjectEntityNew

class HomeLeanAdapter(private var mSubjectList: List<SubjectEntityNew>,
                      private var mOrderDetailId: Int,
                      private var mCurrentIsPaid: Int,
                      private var mCurrentPackageId: Int,
                      private var mCurrentPackageName: String,
                      fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    fun setSubjects(list: List<SubjectEntityNew>) {
        mSubjectList = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mSubjectList.size
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Only the subject differs from page to page; the other four arguments are the same for
        // every fragment.
        bundle.putInt("orderDetailId", mOrderDetailId)
        bundle.putParcelable("subjectEntity", mSubjectList[position])
        bundle.putInt("currentIsPaid", mCurrentIsPaid)
        bundle.putInt("currentPackageId", mCurrentPackageId)
        bundle.putString("currentPackageName", mCurrentPackageName)
        val fragment = LearnItemFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // An empty list or an out-of-range position yields an empty title instead of throwing.
        if (mSubjectList == null || mSubjectList.isEmpty() || position >= mSubjectList.size) {
            return ""
        }
        // The subject named "其他" is titled "活动课", and a null subject name yields an empty title.
        val className = if (mSubjectList[position].subjectName == "其他") "活动课" else mSubjectList[position].subjectName
            ?: return ""
        return className
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every page drops all current fragments on each
        // notifyDataSetChanged, so the pages are recreated from the new list.
        return PagerAdapter.POSITION_NONE
    }
}
