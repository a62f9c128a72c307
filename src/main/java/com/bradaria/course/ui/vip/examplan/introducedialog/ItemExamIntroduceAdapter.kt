/*
 * Shows one row per exam course: name, credit, label, note and pass status. The row colour is
 * chosen by the label. When hideNote is set, every note is blanked.
 */
package com.bradaria.course.ui.vip.examplan.introducedialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.course.R

class ItemExamIntroduceAdapter(
    private val context: Context,
    private val items: List<ExamCourseEntity>?,
    private val hideNote: Boolean,
) : BaseRecyclerAdapter<ItemExamIntroduceAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * A null list yields zero rows.
     */
    override fun getContentItemCount(): Int {
        return items?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ExamCourseEntity?) {
            if (item == null) return
            itemView.findViewById<TextView>(R.id.tv_course_name).text = item.examCourseName ?: ""
            // A null credit is shown as "0".
            itemView.findViewById<TextView>(R.id.tv_score).text = (item.credit?.toString() ?: "0")
            itemView.findViewById<TextView>(R.id.tv_type).text = item.labelType ?: ""
            // The note is cleared explicitly when hidden, so a recycled row keeps no old note.
            if (!hideNote) {
                itemView.findViewById<TextView>(R.id.tv_note).text = item.note ?: ""
            } else {
                itemView.findViewById<TextView>(R.id.tv_note).text = ""
            }
            // Labels other than the four known strings, including null, leave the background as it
            // was.
            when (item.labelType) {
                "必考" -> {
                    itemView.findViewById<LinearLayout>(R.id.ll_content).background = itemView.resources.getDrawable(R.color.white)
                }
                "加考" -> {
                    itemView.findViewById<LinearLayout>(R.id.ll_content).background = itemView.resources.getDrawable(R.color.color_value_0df5a623)
                }
                "选考" -> {
                    itemView.findViewById<LinearLayout>(R.id.ll_content).background = itemView.resources.getDrawable(R.color.color_value_0D6bbfff)
                }
                "替考" -> {
                    itemView.findViewById<LinearLayout>(R.id.ll_content).background = itemView.resources.getDrawable(R.color.color_value_75fef4f5)
                }
            }
            // Only hasPassed equal to 1 marks the course as passed. Null or any other value, e.g.
            // 0 or 2, shows the pending text and colour.
            if ((item.hasPassed ?: 0) == 1) {
                itemView.findViewById<TextView>(R.id.tv_exam_result).text = "已考过"
                itemView.findViewById<TextView>(R.id.tv_exam_result).setTextColor(itemView.resources.getColor(R.color.color_value_50db72))
            } else {
                itemView.findViewById<TextView>(R.id.tv_exam_result).text = "待考过"
                itemView.findViewById<TextView>(R.id.tv_exam_result).setTextColor(itemView.resources.getColor(R.color.color_value_999999))
            }
        }
    }

    /**
     * Inflates one course row without attaching it to the parent.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_exam_introduce, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The holder and the item may be null, and bind ignores a null item.
     */
    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(items?.get(position))
    }
}
