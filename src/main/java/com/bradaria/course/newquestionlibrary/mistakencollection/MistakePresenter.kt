package com.bradaria.course.newquestionlibrary.mistakencollection

/**
 * Loads the terms and subjects that have mistakes or favourites ("type"), for all packages or
 * for one package (ordDetailId).
 */
interface MistakePresenter {
    fun loadMistakes(type: String)

    fun loadMistakes(type: String, ordDetailId: Int)
}
