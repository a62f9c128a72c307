package com.bradaria.course.newquestionlibrary.chapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.course.R
import com.bradaria.course.entity.SubjectItemEntity

/**
 * The subjects of one term, each with its done and total question counts. A click hands the
 * subject to listener, which may be null.
 */
class TermSubjectAdapter(
    private val context: Context,
    private val subjects: List<SubjectItemEntity?>?,
    private val listener: SubjectClickListener?
) : RecyclerView.Adapter<TermSubjectAdapter.SubjectHolder>() {

    interface SubjectClickListener {
        fun onSubjectClick(entity: SubjectItemEntity)
    }

    override fun getItemCount(): Int = subjects?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_term_subject_row, parent, false)
        return SubjectHolder(view)
    }

    override fun onBindViewHolder(holder: SubjectHolder, position: Int) {
        holder.bind(subjects?.get(position))
    }

    inner class SubjectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(entity: SubjectItemEntity?) {
            // A null entry shows an empty row that does not react to clicks.
            itemView.findViewById<TextView>(R.id.tv_term_subject_name).text = entity?.subjectName ?: ""
            itemView.findViewById<TextView>(R.id.tv_term_subject_count).text =
                if (entity == null) "" else "${entity.doneQuestionCount}/${entity.questionCount}"
            if (entity == null) {
                itemView.setOnClickListener(null)
            } else {
                itemView.setOnClickListener { listener?.onSubjectClick(entity) }
            }
        }
    }
}
