package com.bradaria.course.newExamlibrary.examQuizzes

/**
 * Told when the favourite mark of the current question is tapped; isFavorite is the state before the tap.
 */
interface ExamFavoriteListener {
    fun onFavoriteToggled(isFavorite: Boolean)
}
