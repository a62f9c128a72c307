package com.bradaria.course.newExamlibrary

/**
 * The quiz screen as its submit and back dialogs see it.
 */
interface AnswerSubmitListener {
    /** The submit button of the answer card: submits, or asks first when answers are missing. */
    fun onSubmitAnswers()

    /** Submits the stored answers without asking. */
    fun submitAnswers()

    /** The user confirmed leaving the quiz. */
    fun onBackConfirmed()
}
