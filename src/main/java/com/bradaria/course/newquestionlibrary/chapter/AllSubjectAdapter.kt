/*
 * Shows a list of terms, one row per term, each row holding the term title and a nested list of
 * that term's subjects. The outer adapter counts and binds terms. Each bound row builds its own
 * TermSubjectAdapter over the term's subjects and passes the same click listener down, so subject
 * taps reach whoever created this adapter. setTerms swaps the whole list and redraws every row.
 */
package com.bradaria.course.newquestionlibrary.chapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.R
import com.bradaria.course.entity.SubjectItemEntity
import com.bradaria.course.entity.TermEntity

class AllSubjectAdapter(private val context: Context, private var terms: List<TermEntity>?, private val listener: TermSubjectAdapter.SubjectClickListener?
) : BaseRecyclerAdapter<AllSubjectAdapter.MyViewHolder?>() {


    override fun getContentItemCount(): Int {
        // A null list counts as zero rows, so the adapter can be built before any data has
        // arrived.
        return if (terms != null) terms!!.size else 0
    }

    override fun onCreateContentViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_subjects_item, group, false)
        return MyViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: MyViewHolder?, i: Int) {
        // A null entry at this position is skipped, and the holder is left as it was.
        if (terms?.get(i) == null) {
            return
        }
        holder?.bind(terms?.get(i)!!)
    }

    /**
     * 设置数据并刷新列表
     */
    fun setTerms(terms: List<TermEntity>?) {
        this.terms = terms
        // The old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged()
    }

    inner class MyViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(entity: TermEntity) {
            val termDescription = rootView.findViewById<TextView?>(R.id.tv_course_cell_row_title)
            if (termDescription != null) {
                termDescription.setText(entity.term)
            }
            val subjectList = entity.getSubjectList()
            // A term with no subjects shows the no-course label, and its nested list is cleared.
            val noCourse = rootView.findViewById<TextView>(R.id.tv_no_course)
            if (CollectionUtils.isNullOrEmpty(subjectList)) {
                noCourse.setVisibility(View.VISIBLE)
                // Holders are recycled, so the nested adapter is cleared here; otherwise a reused
                // row would still list the previous term's subjects under the no-course label.
                rootView.findViewById<RecyclerView>(R.id.rv_course_cell_row).setAdapter(null)
            } else {
                noCourse.setVisibility(View.GONE)
                bindSubjects(subjectList)
            }
        }

        private fun bindSubjects(subject: List<SubjectItemEntity?>?) {
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_course_cell_row)
            // Each bind sets a fresh layout manager and a fresh nested adapter, so the subject
            // list is rebuilt every time a row is bound.
            val layoutManager = LinearLayoutManager(context)
            recyclerView.setLayoutManager(layoutManager)
            val adapter = TermSubjectAdapter(context, subject, listener)
            rootView.findViewById<RecyclerView>(R.id.rv_course_cell_row).setAdapter(adapter)
        }
    }
}
