/*
 * Draws a horizontal strip of date cells, seven per screen width. Each cell shows its day of
 * month, a selection circle and a dot when a course falls on that day. Selection and dot state
 * live on the DateEntity objects themselves, so a click changes the shared date list and then
 * redraws every cell. Course days arrive later through setCourseDays. A click reports the chosen
 * year and month to the CourseSelectionListener, then the date itself.
 */
package com.bradaria.mall.mall.classdetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.mall.R
import com.bradaria.mall.entity.ClassDateEntity
import com.bradaria.mall.entity.DateEntity

import java.util.ArrayList
import java.util.Calendar

class ClassDetailDateAdapter(val context: Context,
                             val dates: List<DateEntity>,
                             val listener: CourseSelectionListener?) :
    BaseRecyclerAdapter<ClassDetailDateAdapter.DateHolder>() {

    private var courseDays: List<ClassDateEntity?>? = null
    /**
     * Screen width minus 30dp, split into seven. On a 1080px screen at density 3 this is (1080 -
     * 90) / 7 = 141px per cell.
     */
    private val itemWidth = (DensityUtils.getScreenWidth(context) -
            DensityUtils.dp2px(context, 30F).toInt()) / 7    //calculate the width of each item

    companion object {}

    /**
     * Starts empty, so bind finds no course days until setCourseDays runs. That call may also set
     * the field to null, which bind tolerates.
     */
    init {
        courseDays = ArrayList()
    }

    override fun getContentItemCount(): Int {
        return dates.size
    }

    override fun onCreateContentViewHolder(viewGroup: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_class_detail_date,
            viewGroup, false)
        // Forces each cell to the computed width so exactly seven fit across.
        val layoutParam = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParam
        return DateHolder(view)
    }

    override fun onBindContentViewHolder(dateHolder: DateHolder?, position: Int) {
        dateHolder?.bind(dates[position] , position)
    }

    fun setCourseDays(days: List<ClassDateEntity?>?) {
        this.courseDays = days
        notifyDataSetChanged()
    }


    inner class DateHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        fun bind(item: DateEntity?, position: Int) {
            item ?: return

            val calendar = Calendar.getInstance()
            calendar.time = item.date

            val dateTextView = rootView.findViewById<TextView>(R.id.tv_date)
            // Position 0 shows the fixed label "今" instead of a number. Every other cell shows its
            // day of month, for example 5 on the fifth.
            val dateString = if (position == 0) "今" else "${calendar[Calendar.DAY_OF_MONTH]}"
            dateTextView.text = dateString

            val dayLayout = rootView.findViewById<LinearLayout>(R.id.ll_date)
            val background : Drawable? = if (item.hasBackground) {
                context.resources.getDrawable(R.drawable.circle_reg_class_detail)
            } else {
                null
            }
            dayLayout.background = background

            // Compares the cell's date, formatted by DensityUtils.formatDate, with each course
            // day's attendDate. Any match sets hasNode to true, and an existing true is kept. A
            // null flag becomes false.
            courseDays?.let {
                for (courseDay in it) {
                    if (DensityUtils.formatDate(item.date.time) ==
                        courseDay?.attendDate) {
                        item.hasNode = true
                    } else if (item.hasNode != true){
                        item.hasNode = false
                    }
                }
            }

            if (item.hasNode == true) {
                val dotImageView = rootView.findViewById<ImageView>(R.id.iv_date_node)
                dotImageView.visibility = View.VISIBLE
            } else {
                val dotImageView = rootView.findViewById<ImageView>(R.id.iv_date_node)
                dotImageView.visibility = View.INVISIBLE
            }

            // Only the clicked entity keeps hasBackground set; it is cleared on every other entity
            // in the shared list, and all cells are redrawn. The listener then receives the year
            // and the one-based month (Calendar.MONTH 0 becomes 1), followed by the date so the
            // course list can change.
            rootView.setOnClickListener {
                dates?.let {
                    for (date in it) {
                        date.hasBackground = date == item
                    }
                }
                this@ClassDetailDateAdapter.notifyDataSetChanged()
                listener?.onItemSelected(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)

                listener?.setCourseList(item.date)
            }
        }

    }

}
