package com.bradaria.course.ui.vip.examplan

/**
 * 补报名修改方案数据源
 */
interface ExamPlanDataSource {
    /**
     * 获取可选科目列表
     *
     * @param[ordDetailId] 订单详情id
     * @param[examTime] 考试时间
     * @param[period] 考试次数
     */
    fun loadOptionalCourses(
        ordDetailId: Long?,
        examTime: String?,
        period: String?
    )

    /**
     * 获取某个科目下可选择的时间安排
     *
     * @param[ordDetailId] 获取可选列表 -> 订单详情id
     * @param[examTime] 获取可选列表 -> 考试时间
     * @param[period] 获取可选列表 -> 考试次数
     *
     *
     * @param[replaceExamArrId] 获取时间安排 -> 替换安排id
     * @param[chooseExamArrId] 获取时间安排 -> 时间安排id
     */
    fun loadRoundDetail(
        ordDetailId: Long?,
        examTime: String?,
        period: String?,
        replaceExamArrId: Long?,
        chooseExamArrId: Long?,
        changingTime: Boolean
    )
}
