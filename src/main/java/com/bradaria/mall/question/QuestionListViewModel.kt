/*
 * Backs a list of questions for one major. updateQuestions replaces the list contents and the
 * total in one call, and openMore logs a click with the current majorId before starting
 * CommonQuestionListActivity for that id. majorId starts at the ObservableInt default of 0 until a
 * caller sets it.
 */
package com.bradaria.mall.question

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import com.bradaria.core.BaseViewModel
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.utils.EventTracker

class QuestionListViewModel constructor(private val context: Context) : BaseViewModel {

    val majorId = ObservableInt()
    val questions = ObservableArrayList<QuestionEntity>()
    val total = ObservableInt()

    fun updateQuestions(questions: List<QuestionEntity>, total: Int) {
        // Clearing and refilling the same ObservableArrayList keeps the reference that bound views
        // observe.
        this.questions.clear()
        this.questions.addAll(questions)
        this.total.set(total)
    }

    fun openMore() {
        val majorIdValue = majorId.get()
        EventTracker.onEvent(context.applicationContext, "click_more_problem", "major_detail_page", Integer.toString(majorIdValue))
        CommonQuestionListActivity.start(context, majorIdValue)
    }
}
