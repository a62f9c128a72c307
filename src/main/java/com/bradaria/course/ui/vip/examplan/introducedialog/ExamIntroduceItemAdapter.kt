/*
 * Lists course groups, one row per group, and each row holds a nested ItemExamIntroduceAdapter
 * over that group's courses. The row colour comes from the first course's label. showAddRule moves
 * the group note into an add-rule header and is also passed down as hideNote, which blanks the
 * per-course notes.
 */
package com.bradaria.course.ui.vip.examplan.introducedialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.R

class ExamIntroduceItemAdapter(
    private val context: Context,
    private val items: List<CourseEntity>?,
    private val showAddRule: Boolean,
) : BaseRecyclerAdapter<ExamIntroduceItemAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * A null list counts as zero rows.
     */
    override fun getContentItemCount(): Int {
        return items?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CourseEntity?) {
            // A null group or a group with no courses is skipped before any view is touched, which
            // keeps get(0) below in range.
            if (item == null) return
            if (CollectionUtils.isEmpty(item.groupExamCourseList)) return
            // A null label becomes an empty string, matches no branch and leaves the background
            // unchanged.
            val labelType = item.groupExamCourseList?.get(0)?.labelType ?: ""
            when (labelType) {
                "必考" -> {
                    itemView.findViewById<TextView>(R.id.tv_note_choose_exam).background = ContextCompat.getDrawable(context, R.color.white)
                }
                "加考" -> {
                    itemView.findViewById<TextView>(R.id.tv_note_choose_exam).background = ContextCompat.getDrawable(context, R.color.color_value_0df5a623)
                }
                "选考" -> {
                    itemView.findViewById<TextView>(R.id.tv_note_choose_exam).background = ContextCompat.getDrawable(context, R.color.color_value_0D6bbfff)
                }
                "替考" -> {
                    itemView.findViewById<TextView>(R.id.tv_note_choose_exam).background = ContextCompat.getDrawable(context, R.color.color_value_75fef4f5)
                }
            }
            if (showAddRule) {
                val addRuleViews = itemView.findViewById<TextView>(R.id.tv_add_rule)
                addRuleViews.text = "加考原则:" + (item.note ?: "")
                itemView.findViewById<LinearLayout>(R.id.ll_add_rule_title).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_note_choose_exam).text = item.note ?: ""
                itemView.findViewById<LinearLayout>(R.id.ll_add_rule_title).visibility = View.GONE
            }
            // A single-course group hides the note row and copies the group note into that course,
            // so the nested row shows it unless showAddRule hides nested notes.
            if ((item.groupExamCourseList?.size ?: 0) == 1) {
                itemView.findViewById<LinearLayout>(R.id.ll_note).visibility = View.GONE
                // This writes into the shared entity, so the copied note stays on the object after
                // binding.
                item.groupExamCourseList?.get(0)?.note = item.note
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_note).visibility = View.VISIBLE
            }
            // A fresh layout manager and nested adapter are built on every bind. Nested scrolling
            // is turned off for the inner list.
            itemView.findViewById<RecyclerView>(R.id.rv_choose_pre).layoutManager = LinearLayoutManager(context)
            itemView.findViewById<RecyclerView>(R.id.rv_choose_pre).adapter = ItemExamIntroduceAdapter(context, item.groupExamCourseList, showAddRule)
            itemView.findViewById<RecyclerView>(R.id.rv_choose_pre).isNestedScrollingEnabled = false
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_choose_exam_introduce, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(items?.get(position))
    }
}
