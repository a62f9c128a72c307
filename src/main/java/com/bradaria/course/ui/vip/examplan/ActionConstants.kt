package com.bradaria.course.ui.vip.examplan

/**
 * EventBus events of the exam plan screens.
 */
object ActionConstants {

    /**
     * Posted when the course introduction closes. ExamPlanActivity subscribes to ExamPlanDefaults
     * and reloads the plan, so the course status shown is current.
     */
    @JvmField
    val ActionRefreshCourseStatify = ExamPlanDefaults
}
