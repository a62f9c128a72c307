/*
 * Builds one course page fragment per term. It passes the term's lesson counts and schedule in
 * arguments and places the whole term object in a shared cache, under a key made from the page
 * position. clearFragmentCache removes the key for every index below the term count.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bradaria.core.utils.AppCache
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.entity.TermSubjectEntity

internal class CoursePagerAdapter(
    fm: FragmentManager,
    private val terms: List<TermSubjectEntity>?,
    private val hasExamPlan: Int,
    private val currentTermCode: Int
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return terms?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // Null or empty terms give a blank Fragment.
        if (CollectionUtils.isEmpty(terms)) {
            return Fragment()
        }

        val term = terms!![position]
        val newCoursePageFragment = NewCoursePageFragment()
        val bundle = Bundle()

        // 缓存当前学期科目数据
        AppCache.CacheManager.getInstance().put("NewCoursePageFragment" + position, term)
        bundle.putString(
            "studySchedule",
            term.studySchedule
        )
        bundle.putInt(
            "termTotalLessonCount",
            term.termTotalLessonCount
        )
        bundle.putInt(
            "termStartedLessonCount",
            term.termStartedLessonCount
        )
        bundle.putInt(
            "termAttendLessonCount",
            term.termAttendLessonCount
        )
        bundle.putInt("hasExamPlan", hasExamPlan)
        bundle.putInt("currentTermCode", currentTermCode)
        bundle.putInt("position", position)
        newCoursePageFragment.arguments = bundle
        return newCoursePageFragment
    }

    override fun saveState(): Parcelable? {
        // Returning null means no saved page state is handed back to the pager, so pages come from
        // getItem again after recreation.
        return null
    }

    fun clearFragmentCache() {
        val fragmentCount = terms?.size ?: 0

        for (i in 0 until fragmentCount) {
            AppCache.CacheManager.getInstance().remove("NewCoursePageFragment" + i)
        }
    }
}
