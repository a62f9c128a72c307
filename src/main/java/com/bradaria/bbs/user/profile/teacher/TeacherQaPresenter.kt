package com.bradaria.bbs.user.profile.teacher

/**
 * Loads a teacher's answered questions page by page; each call asks for the next page.
 */
interface TeacherQaPresenter {
    fun loadQuestions(teacherEmail: String)
}
