/*
 * Declares the callbacks ExamPlanPresenter uses to render plans, introductions, loading and
 * errors, plus the context it tags the introduction request with.
 */
package com.bradaria.course.ui.vip.examplan

import android.content.Context
import com.bradaria.core.ui.base.BaseView
import com.bradaria.course.entity.ExamPlanEntity
import com.bradaria.course.ui.vip.examplan.introducedialog.CourseIntroduceEntity

interface ExamPlanView2 : BaseView {
    fun showEmptyPlan()

    fun showExamArrError()

    fun showProvinceError(errorMsg: String?)

    fun showIntroduction(entity: CourseIntroduceEntity?)

    /**
     * Receives the two server flags, each 0 when absent.
     */
    fun showIntroductionState(hasIntroduction: Int, needIntroduction: Int)

    fun showExamPlan(entity: ExamPlanEntity?)

    fun showError(msg: String?)

    fun showProvinceUpdated()

    fun getContext(): Context?
}
