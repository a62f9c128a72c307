package com.bradaria.course.newExamlibrary

/**
 * The quiz screen as its answer card sees it.
 */
interface ExamPageListener {
    /** A cell of the answer card was tapped: turn to that question. */
    fun onAnswerNumberClicked(number: Int)

    fun onAnswerCardRequested()
}
