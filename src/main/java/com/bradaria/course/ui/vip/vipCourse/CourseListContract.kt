/*
 * Declares the callbacks of a course list screen: CourseListPresenter reports loading and results
 * through them, and StudyPlanCourseAdapter forwards row taps to onCourseClick.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.content.Context
import com.bradaria.core.ui.base.BaseView
import com.bradaria.course.entity.CourseListEntity
import com.bradaria.course.entity.PackageListEntity
import com.bradaria.course.entity.SubjectListEntity

interface CourseListContract {
    interface View : BaseView {
        fun showPackages(list: MutableList<PackageListEntity>?)
        /**
         * CourseListPresenter passes true to both error callbacks only when a response arrives
         * null.
         */
        fun setPackagesLoadError(needLogin: Boolean)
        fun showSubjectList(entity: CourseListEntity?)
        fun setSubjectsLoadError(needLogin: Boolean)

        val context: Context?

        fun onCourseClick(subject: SubjectListEntity?)
    }
}
