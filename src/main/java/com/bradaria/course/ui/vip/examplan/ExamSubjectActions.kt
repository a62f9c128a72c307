package com.bradaria.course.ui.vip.examplan

/**
 * 科目列表点击回调
 */
interface ExamSubjectActions {
    /**
     * 选中某个科目
     */
    fun onCourseSelected(position: Long)

    /**
     * 取消某个科目
     */
    fun onCourseRemoved(position: Long)

    /**
     * 换个时间
     */
    fun onChangeRequested(position: Long)

    /**
     * 换个科目
     */
    fun onChangeRequestedWithRound(id: Long, roundId: Int?)
}
