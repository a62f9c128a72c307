/*
 * Declares an empty singleton object that has no members or state.
 */
package com.bradaria.course.ui.vip.examplan

object ExamPlanDefaults {
}
