package com.bradaria.course.newExamlibrary

/**
 * Keeps which in-class quizzes were finished during this run, so the player does not pop them up again.
 */
class QuizzesPresenter private constructor() {
    private val finished = HashMap<String, Int>()

    /** A quiz (by paper code, or paper id for the new quizzes) was handed in under its record. */
    fun onQuizzesFinished(paperCode: String?, recordId: Int) {
        finished[paperCode ?: return] = recordId
    }

    companion object {
        private val instance = QuizzesPresenter()

        @JvmStatic
        fun getInstance(): QuizzesPresenter = instance
    }
}
