/*
 * Lists the guessed questions for one FAQ card; each row shows a question's text, and a tap hands
 * the whole entity to listener.
 */
package com.bradaria.message.ui.chat.sunconsult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.core.greendao.imentity.GuessQuestionsEntity
import com.bradaria.message.R

class TopFaqAdapter : RecyclerView.Adapter<TopFaqAdapter.VH>() {
    val questions = mutableListOf<GuessQuestionsEntity>()
    var listener: OnQuestionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_faq, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.textView?.text = if(questions.isNotEmpty()) questions[position].question else ""
        // The entity is read by the bound position at tap time, so the list must not shrink
        // without a refresh.
        holder.textView?.setOnClickListener { v -> if (listener != null) listener!!.onQuestionClick(questions[position]) }
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so callers refresh it themselves,
     * as TopFaqFragment.onFaqLoaded does with notifyDataSetChanged. A null or empty list leaves
     * the adapter empty.
     */
    fun setQuestions(list: List<GuessQuestionsEntity>?) {
        if (questions.isNotEmpty()) questions.clear()
        if (list != null && list.isNotEmpty()) questions.addAll(list)
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView? = itemView.findViewById(R.id.tv_question_count)

    }


    interface OnQuestionClickListener {
        fun onQuestionClick(question: GuessQuestionsEntity)
    }


}
