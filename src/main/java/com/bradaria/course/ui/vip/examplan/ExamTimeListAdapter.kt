/*
 * RecyclerView adapter for the time slot groups in ChooseTimeDialog, where each row nests its own
 * list of the group's rounds through ExamCurrentItemAdapter. The adapter keeps no selection of its
 * own: each row is drawn from the entity's isOptional and isSelect flags. Taps on optional rows go
 * to an OnTimeSelectListener, which changes those flags and returns the list through updateGroups
 * so every row is redrawn.
 */
package com.bradaria.course.ui.vip.examplan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.course.R

/**
 * 补报名考试时间段适配器
 */
@SuppressLint("NotifyDataSetChanged")
class ExamTimeListAdapter(
    private val context: Context,
    private var groups: List<RoundGroupEntity>?,
    private val listener: OnTimeSelectListener?
) : BaseRecyclerAdapter<ExamTimeListAdapter.TimeHolder>() {

    /**
     * 更新数据
     */
    fun updateGroups(newGroups: List<RoundGroupEntity>?) {
        // The list is replaced and every row is rebound, since the caller changes flags on several
        // entries at once.
        this.groups = newGroups
        notifyDataSetChanged()
    }

    inner class TimeHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bind(entity: RoundGroupEntity?) {
            entity?.run {
                itemView.findViewById<RecyclerView>(R.id.rv_list).layoutManager =
                    LinearLayoutManager(context)
                itemView.findViewById<RecyclerView>(R.id.rv_list).adapter =
                    ExamCurrentItemAdapter(context, this.roundGroup)
                // The nested list would otherwise take the touches; forwarding them to
                // itemView.onTouchEvent lets a tap on a round line fire the row click, and its
                // return value reports whether the event was consumed.
                itemView.findViewById<RecyclerView>(R.id.rv_list)
                    .setOnTouchListener { _, event ->
                        // 设置rv_list触摸事件由他的父view消费掉
                        // 才能触发itemView的点击事件
                        itemView.onTouchEvent(event)
                    }
                // Only isOptional 1 makes a row selectable; any other value draws it disabled with
                // its conflictDetail text.
                if (this.isOptional == 1) {
                    // Both branches set the warning, shadow, icon, background and click listener,
                    // because recycled holders would otherwise keep a previous row's look.
                    itemView.findViewById<TextView>(R.id.tv_time_warning).visibility =
                        View.INVISIBLE
                    itemView.findViewById<View>(R.id.view_shadow).visibility = View.GONE
                    itemView.setOnClickListener {
                        listener?.onTimeSelected(this)
                    }
                    val background: Drawable?
                    if (this.isSelect) {
                        // 设置选中状态
                        itemView.findViewById<ImageView>(R.id.iv_time_option)
                            .setImageResource(R.drawable.icon_can_select)
                        background = ContextCompat.getDrawable(
                            itemView.context,
                            com.bradaria.course.R.color.color_value_f8f8f8
                        )
                    } else {
                        // 设置未选中状态
                        itemView.findViewById<ImageView>(R.id.iv_time_option)
                            .setImageResource(R.drawable.icon_cant_select)
                        background = ContextCompat.getDrawable(
                            itemView.context,
                            com.bradaria.course.R.color.white
                        )
                    }
                    itemView.background = background
                } else {
                    itemView.findViewById<View>(R.id.view_shadow).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_time_option)
                        .setImageResource(R.drawable.icon_cant_select)
                    itemView.background = ContextCompat.getDrawable(
                        itemView.context,
                        com.bradaria.course.R.color.white
                    )
                    itemView.findViewById<TextView>(R.id.tv_time_warning).apply {
                        visibility = View.VISIBLE
                        this.text = this@run.conflictDetail
                    }
                    // This replaces any listener left on a recycled view, so a disabled row can no
                    // longer call onTimeSelected.
                    itemView.setOnClickListener(NoOpClickListener)
                }
            }
        }
    }

    override fun getContentItemCount(): Int {
        // A null list shows no rows.
        return groups?.size ?: 0
    }

    override fun onCreateContentViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_time_list, group, false)
        return TimeHolder(view)
    }

    override fun onBindContentViewHolder(holder: TimeHolder?, position: Int) {
        holder?.bind(groups?.get(position))
    }

    /**
     * 时间选择监听器
     */
    interface OnTimeSelectListener {
        /**
         * 选取某个时间段
         */
        fun onTimeSelected(entity: RoundGroupEntity)
    }
}
