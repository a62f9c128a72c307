/*
 * Lists the exam subjects that can be switched to, using BaseRecyclerAdapter's content-item hooks
 * for counting, creating and binding rows. Each row shows a name, the allotment detail, up to four
 * label tags and a select button. Only rows with isOptional == 1 get an active button, which calls
 * the OnSelectListener taken from the context. setItems swaps in a new list and redraws every row.
 */
package com.bradaria.course.ui.vip.examplan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.R
import com.bradaria.course.entity.ExamChangeEntity

/**
 * 可选考试科目展示
 */
class ExamPlanChangeAdapter(private var context: Context, private var items: List<ExamChangeEntity>?):BaseRecyclerAdapter<ExamPlanChangeAdapter.ViewHolder>(){


    private val inflater:LayoutInflater = LayoutInflater.from(context)
    private var listener:OnSelectListener? = null


    /**
     * The listener exists only when the context implements OnSelectListener. Otherwise the select
     * buttons still look active but do nothing when tapped.
     */
    init {
        if(context is OnSelectListener){
            listener = context as OnSelectListener
        }
    }


    override fun getContentItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size?:0
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_exam_plan_change,parent,false)
        return ViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {

        // With a null list the item is null, and bind then sets empty text and shows no tags.
        val item = items?.get(position)
        holder?.bind(item)
    }


    /**
     * Keeps the given list by reference instead of copying it, then rebinds every row.
     */
    fun setItems(items: List<ExamChangeEntity>?) {
        this.items = items
        notifyDataSetChanged()
    }

    interface OnSelectListener{
        fun onSelect(examChangeEntity: ExamChangeEntity?)
    }

    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(examChangeEntity: ExamChangeEntity?) {
            itemView.findViewById<TextView>(R.id.tv_subject_name).text = examChangeEntity?.subjectName
            itemView.findViewById<TextView>(R.id.tv_subject_info).text = examChangeEntity?.allotDetail


            // All four tags are hidden first because the holder may be recycled from another row.
            // Each matching labelType then shows its tag, and an unknown type shows none.
            itemView.findViewById<TextView>(R.id.tv_xuankao).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_bikao).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_jiakao).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_tikao).visibility = View.GONE
            if (!CollectionUtils.isEmpty(examChangeEntity?.labelList)) {
                examChangeEntity?.labelList?.forEach { label ->
                    when (label.labelType) {
                        "选考" -> itemView.findViewById<TextView>(R.id.tv_xuankao).visibility = View.VISIBLE
                        "必考" -> itemView.findViewById<TextView>(R.id.tv_bikao).visibility = View.VISIBLE
                        "加考" -> itemView.findViewById<TextView>(R.id.tv_jiakao).visibility = View.VISIBLE
                        "替考" -> itemView.findViewById<TextView>(R.id.tv_tikao).visibility = View.VISIBLE
                    }
                }
            }


            // Only the value 1 enables the button. A null entity, or any other isOptional value,
            // gets the grey disabled styling.
            if (examChangeEntity?.isOptional == 1) {
                val button = itemView.findViewById<Button>(R.id.btn_select)
                button.background = button.context.resources.getDrawable(R.drawable.study_help_btn_bg)
                button.setTextColor(button.context.resources.getColor(R.color.white))
                // The click hands over the entity bound to this row at the time the listener was
                // set.
                button.setOnClickListener {
                    listener?.onSelect(examChangeEntity)
                }
            } else {
                val button = itemView.findViewById<Button>(R.id.btn_select)
                button.background = button.context.resources.getDrawable(R.drawable.f8f8f8_btn_bg_radius)
                button.setTextColor(button.context.resources.getColor(R.color.color_value_cccccc))
                // a recycled holder may still carry the listener of an optional item
                button.setOnClickListener(null)
            }


        }

    }
}
