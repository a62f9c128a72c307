/*
 * Lists one TextView per video, showing the first teacher's name of each, and marks the selected
 * row through isSelected. A tap asks the context, when it is a FreeLearnVideoView, to switch to
 * that row's video; setSelectedPosition moves the mark.
 */
package com.bradaria.course.ui.free.learn

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.entity.SeriesCoursesEntity

/**
 * The row of teacher names under the videos; the selected one is marked, and a tap switches to
 * that teacher's video.
 */
class FreeLearnTeacherAdapter(private val context: Context, private val videos: List<SeriesCoursesEntity>) :
    BaseRecyclerAdapter<FreeLearnTeacherAdapter.TeacherHolder>() {

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // All rows are rebound, since both the old and the new selected row change.
        notifyDataSetChanged()
    }

    override fun getContentItemCount(): Int = videos.size

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TeacherHolder(TextView(context).apply { setPadding(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 12), 0) })

    override fun onBindContentViewHolder(holder: TeacherHolder?, position: Int) {
        val view = holder?.itemView as? TextView ?: return
        // A null or empty teacher list, or a null name, shows an empty row.
        view.text = videos[position].teachers?.firstOrNull()?.name ?: ""
        view.isSelected = position == selectedPosition
        // If the context is not a FreeLearnVideoView, the tap does nothing.
        view.setOnClickListener { (context as? FreeLearnVideoView)?.switchToVideo(position) }
    }

    class TeacherHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
