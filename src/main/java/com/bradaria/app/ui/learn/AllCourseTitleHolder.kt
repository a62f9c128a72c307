/*
 * Header row for the course list that shows a total course count and two download controls, both
 * forwarding to the same listener. setCourseCount has to run before bind, because bind formats the
 * count stored at that moment. The lesson argument is not read.
 */
package com.bradaria.app.ui.learn

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.ucapp.R

class AllCourseTitleHolder(parent: ViewGroup) : LearnTaskBaseHolder<LessonEntity>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_all_course_header, parent, false)) {

    /**
     * Stays 0 until setCourseCount is called, so a header bound before that shows zero courses.
     */
    private var courseCount = 0

    var listener: OnDownloadClickListener? = null

    override fun bind(lesson: LessonEntity?) {
        val itemView = itemView
        val tvTotalCount = itemView.findViewById<View>(R.id.total_course) as TextView
        // The count is formatted into the string resource and parsed with Html.fromHtml, so the
        // string can carry markup.
        tvTotalCount.text = Html.fromHtml(itemView.resources.getString(R.string.learn_task_all_course, courseCount))

        // The text and the icon share one action; with no listener set, a tap does nothing.
        itemView.findViewById<View>(R.id.tv_download_all_course_header).setOnClickListener { listener?.onDownloadClick() }
        itemView.findViewById<View>(R.id.iv_download_all_course_header).setOnClickListener { listener?.onDownloadClick() }
    }

    fun setCourseCount(totalCount: Int, isLookAll: Boolean) {
        this.courseCount = totalCount
    }

    interface OnDownloadClickListener {
        fun onDownloadClick()
    }
}
