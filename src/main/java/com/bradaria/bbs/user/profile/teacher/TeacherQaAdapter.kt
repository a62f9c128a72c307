/*
 * Shows a teacher's questions as plain text rows and passes each tap to the Q&A tab through
 * Callback. The rows live in the list passed in, and addQuestions extends that list in place as
 * pages arrive. The footer is handed to the base adapter's addFooter, which counts content rows
 * through getContentItemCount.
 */
package com.bradaria.bbs.user.profile.teacher

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.ui.base.BaseRecyclerAdapter

/**
 * The teacher's questions, one row each with the question text; a tap opens the question.
 */
class TeacherQaAdapter(private val context: Context?, private val questions: MutableList<QuestionEntity>,
                       private val callback: Callback) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    /**
     * The Q&A tab: the rows the presenter loads and the states it reports.
     */
    interface Callback {
        /**
         * The presenter sends this value as the userId parameter of every questions request.
         */
        fun getUserId(): String

        fun showMessage(errorMessage: String)

        fun openQuestion(entity: QuestionEntity?)

        fun loadQuestions(questions: List<QuestionEntity>?)

        fun showLoading()

        fun showError()

        fun showEmpty()

        fun showNoMore()

        fun showRetry()
    }

    fun setFooterView(footer: View) {
        addFooter(footer)
    }

    fun addQuestions(list: List<QuestionEntity>?) {
        // A null page is dropped and the list is not redrawn.
        if (list == null) {
            return
        }
        questions.addAll(list)
        // The whole list is redrawn on each page, not just the new range.
        notifyDataSetChanged()
    }

    override fun getContentItemCount(): Int = questions.size

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row is a bare TextView built in code, with 30 px padding on every side.
        val text = TextView(parent.context)
        text.setPadding(30, 30, 30, 30)
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = questions[position]
        (holder.itemView as TextView).text = entity.content
        // The listener is set again on each bind, so a recycled row opens the question it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { callback.openQuestion(entity) }
    }
}
