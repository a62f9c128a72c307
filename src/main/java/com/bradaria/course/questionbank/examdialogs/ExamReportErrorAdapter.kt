/*
 * Shows a list of selectable error titles, one ExamErrorEntity per row, and lets the user toggle
 * each one. Binding copies the entity's selected flag into the title view's selected state, so the
 * selector background shows the choice. A tap flips that flag on the entity itself, updates the
 * view, then tells ErrorClickListener. Selection is therefore kept in the entity objects the
 * caller passed in, not in the adapter or its views.
 */
package com.bradaria.course.questionbank.examdialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import kotlinx.android.synthetic.main.item_exam_report_error.view.*

class ExamReportErrorAdapter(
    errorList: List<ExamErrorEntity>,
    private val listener: ErrorClickListener
): BaseRecyclerAdapter<ExamReportErrorAdapter.MyHolder>() {

    private val errors = errorList

    override fun getContentItemCount(): Int {
        return errors.size
    }

    override fun onCreateContentViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context and attachToRoot false, leaving attachment of the row
        // to RecyclerView.
        val holder = MyHolder(
            LayoutInflater.from(group?.context)
                .inflate(R.layout.item_exam_report_error,group,false)
        )
        return holder
    }

    override fun onBindContentViewHolder(holder: MyHolder?, position: Int) {
        holder?.bind(errors[position])
    }

    inner class MyHolder(mView: View): RecyclerView.ViewHolder(mView){
        fun bind(entity:ExamErrorEntity){
            val isNight = UserUtils.isNightMode(itemView.context)
            itemView.tv_exam_error_title.setTextColor(ContextCompat.getColor(itemView.context
                ,if(isNight) R.color.color_value_t50_ffffff else R.color.color_value_323232))
            itemView.tv_exam_error_title.background =
                ContextCompat.getDrawable(itemView.context,if(isNight) R.drawable.selector_question_item_title_bg_night else R.drawable.selector_question_item_title_bg)
            itemView.tv_exam_error_title.text = entity.title
            // Restored on every bind so a recycled row never keeps the previous entity's
            // selection.
            itemView.tv_exam_error_title.isSelected = entity.selected
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    // The flip happens before the callback, so onErrorClick receives the entity
                    // already holding its new value. Nothing here clears other rows, so several
                    // can be selected at once.
                    entity.selected = !entity.selected
                    itemView.tv_exam_error_title.isSelected = entity.selected
                    listener.onErrorClick(entity)
                }
            })
        }
    }

    interface ErrorClickListener {
        fun onErrorClick(error:ExamErrorEntity)
    }
}
