package com.bradaria.course.questionbank

/** A card of the answer card was tapped. */
interface ExamPositionListener {
    fun selectQuestionById(questionId: Int)
}
