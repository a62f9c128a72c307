package com.bradaria.course.ui.vip.examplan

import android.content.Context
import com.bradaria.core.ui.base.BaseView
import com.bradaria.course.entity.ExamPlanChangeEntity

/**
 * 补报名修改方案视图接口
 */

interface ExamPlanView : BaseView {
    /**
     * 获取可选科目列表失败
     */
    fun onLoadError()

    /**
     * 显示可选科目列表
     *
     * @param[entity] 补报名考试方案
     */
    fun showOptionalCourses(entity: ExamPlanChangeEntity)

    /**
     * 展示上课时间段
     *
     * @param[chooseExamArrId] 传递选择科目
     * @param[timeEntity] 可选时间段列表
     * @param[changingTime] 当前修改的是上课时间
     */
    fun showRoundDetail(
        chooseExamArrId: Long?,
        timeEntity: ExamArrayTimeEntity?,
        changingTime: Boolean
    )

    /**
     * 展示提示信息
     *
     * @param[msg] 提示信息内容
     */
    fun showMessage(msg: String?)

    /**
     * 获取上下文
     */
    fun getContext(): Context
}
