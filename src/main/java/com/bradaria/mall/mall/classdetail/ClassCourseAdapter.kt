/*
 * Renders one row per course for a day's schedule, filling a sequence number, the course name, a
 * time range and the teacher from each CourseEntity. The list is held by reference and replaced
 * wholesale through setCourseList, which then redraws every row. Each holder looks up its views
 * and formats its values again on every bind.
 */
package com.bradaria.mall.mall.classdetail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.mall.R
import com.bradaria.mall.entity.CourseEntity

class ClassCourseAdapter(private val context: Context, private var courses: List<CourseEntity?>) :
    BaseRecyclerAdapter<ClassCourseAdapter.CourseHolder>() {

    override fun getContentItemCount(): Int {
        return courses.size
    }

    override fun onCreateContentViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_class_detail_course,
            viewGroup, false)
        return CourseHolder(view)
    }

    /**
     * Null holders are skipped, and a null list entry is skipped inside bind, so the row keeps
     * whatever it showed before.
     */
    override fun onBindContentViewHolder(holder: CourseHolder?, position: Int) {
        holder?.bind(courses[position] , position)
    }

    fun setCourseList(courseList: List<CourseEntity?>) {
        courses = courseList
        notifyDataSetChanged()
    }


    inner class CourseHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(item: CourseEntity? , position: Int) {
            item ?: return

            // The sequence is one-based and zero-padded below ten: position 0 shows "01", position
            // 9 shows "10" and position 11 shows "12".
            var sequence = ""
            if ((position + 1) < 10) {
                sequence = "0${position + 1}"
            } else {
                sequence = "${position + 1}"
            }
            val sequenceTextView = rootView.findViewById<TextView>(R.id.tv_course_sequence)
            sequenceTextView.text = sequence

            val courseTextView = rootView.findViewById<TextView>(R.id.tv_course_name)
            courseTextView.text = item.courseName

            val courseTimeTextView = rootView.findViewById<TextView>(R.id.tv_course_time)
            val timeStr = formatTime(item.startTime) + " - " + formatTime(item.endTime)
            courseTimeTextView.text = context.getString(R.string.time_to_course, timeStr)

            val teacherTextView = rootView.findViewById<TextView>(R.id.tv_teacher_name)
            teacherTextView.text = item.teacherName?:""
        }

        /**
         * Keeps the first five characters when the value has at least six, so "09:30:00" becomes
         * "09:30". Null, empty or shorter values give "", so when both ends are missing the time
         * text holds only " - ".
         */
        private fun formatTime(time: String?) : String {
            var format = ""
            if (!TextUtils.isEmpty(time) && time!!.length >= 6) {
                format = time.substring(0, 5)
            }
            return format
        }
    }

}
