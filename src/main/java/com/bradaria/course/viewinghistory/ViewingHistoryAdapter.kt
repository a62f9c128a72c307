/*
 * Shows watched courses in a RecyclerView through BaseRecyclerAdapter. In normal mode a tap passes
 * the item to the listener. In edit mode a tap toggles that item's selection. Selection is kept in
 * two places that every method updates together: each item's isFinished flag drives the check
 * icon, and selectedHistories holds the selected items. deleteSelected drops the selected items
 * from the list, deletes their local play records and reports the new count. Binding groups rows
 * by day: a date label opens each day, and a divider closes a day that another day follows.
 */
package com.bradaria.course.viewinghistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.bradaria.core.greendao.dao.VideoPlayDataEntity
import com.bradaria.core.json.VideoPlayRecordManager
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.TimeUtils
import com.bradaria.course.R
import com.bradaria.course.entity.CourseItemEntity
import java.util.ArrayList
import java.util.Collections

/**
 * The adapter is also the click listener for every row, and it finds the tapped item from the
 * position stored in the row's tag.
 */
class ViewingHistoryAdapter(
    private val context: Context,
    histories: List<CourseItemEntity>,
    listener: OnHistoryActionListener?,
) : BaseRecyclerAdapter<ViewingHistoryAdapter.ViewHolder>(), View.OnClickListener {
    /**
     * onSelectionChanged gets the number of selected items after each change; onItemClick fires
     * only outside edit mode; onEmpty fires from setHistories when the new list is empty.
     */
    interface OnHistoryActionListener {
        fun onSelectionChanged(countOfSelected: Int)
        fun onItemClick(course: CourseItemEntity)
        fun onEmpty()
    }

    /**
     * Own copy of the items, indexed by content position, which excludes any header rows.
     */
    private val histories: MutableList<CourseItemEntity> = ArrayList()
    /**
     * Kept in step with each item's isFinished flag; contains and remove rely on CourseItemEntity
     * equality.
     */
    private val selectedHistories: MutableList<CourseItemEntity> = ArrayList()
    private var editMode = false

    private var listener: OnHistoryActionListener?
    private val bottomMargin: Int

    init {
        this.histories.addAll(histories)
        this.listener = listener
        // 50dp converted to pixels, used as extra space under the last row while in edit mode.
        bottomMargin = DensityUtils.dp2px(context, 50f).toInt()
    }

    /**
     * Replaces the contents; onEmpty is sent only when the resulting list has no items.
     */
    fun setHistories(histories: List<CourseItemEntity>) {
        this.histories.clear()
        this.histories.addAll(histories)
        if (this.histories.isEmpty()) {
            listener?.onEmpty()
        }
    }

    fun deselectAll() {
        for (history in histories) {
            history.isFinished = false
        }
        selectedHistories.clear()
        listener?.onSelectionChanged(selectedHistories.size)
    }

    fun deleteSelected() {
        // Survivors are collected first, while selectedHistories still holds every item to delete.
        val newHistories: MutableList<CourseItemEntity> = ArrayList()
        for (history in histories) {
            if (!selectedHistories.contains(history)) {
                newHistories.add(history)
            }
        }
        val recordManager = VideoPlayRecordManager(context)
        // One record object is reused and has its courseId (from sortIndex) and shortVideoId (from
        // studyStatus) overwritten before each delete.
        val record = VideoPlayDataEntity()
        while (selectedHistories.isNotEmpty()) {
            val history = selectedHistories.removeAt(0)
            record.courseId = history.sortIndex.toString()
            record.shortVideoId = history.studyStatus
            recordManager.delete(record)
        }
        // Goes through setHistories so that deleting every item triggers onEmpty.
        setHistories(newHistories)
        listener?.onSelectionChanged(selectedHistories.size)
    }

    fun getSelectedHistories(): List<CourseItemEntity> {
        // Read-only view over the live list, so it reflects later selection changes.
        return Collections.unmodifiableList(selectedHistories)
    }

    fun isAllSelected(): Boolean {
        // Compares sizes only, so an empty list with no selection counts as all selected (0 == 0).
        return histories.size == selectedHistories.size
    }

    fun selectAll() {
        for (history in histories) {
            history.isFinished = true
        }
        selectedHistories.clear()
        selectedHistories.addAll(histories)
        listener?.onSelectionChanged(selectedHistories.size)
    }

    /**
     * Clears flags and selection but does not call onSelectionChanged.
     */
    fun enterEditMode() {
        for (history in histories) {
            history.isFinished = false
        }
        selectedHistories.clear()
        editMode = true
    }

    fun exitEditMode() {
        editMode = false
        // Leaves the items' isFinished flags set; enterEditMode clears them on the next entry.
        selectedHistories.clear()
    }

    override fun onClick(view: View?) {
        // The tag holds the content position set during binding; a null or non-Int tag is ignored.
        val position = view?.tag as? Int ?: return
        val history = histories[position]
        if (editMode) {
            history.isFinished = !history.isFinished
            if (history.isFinished) {
                selectedHistories.add(history)
            } else {
                selectedHistories.remove(history)
            }
            listener?.onSelectionChanged(selectedHistories.size)
            // Adapter positions include header rows, so with one header, content position 3 is
            // refreshed as adapter position 4.
            notifyItemChanged(position + getHeaderCount())
        } else {
            listener?.onItemClick(history)
        }
    }

    fun addHistories(histories: List<CourseItemEntity>) {
        // Appends without firing onEmpty.
        this.histories.addAll(histories)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(parent)

    override fun onBindContentViewHolder(holder: ViewHolder?, position: Int) {
        val history = histories[position]
        // Rows are grouped by the day string derived from description, not by the raw value.
        val createDateString = TimeUtils.format(history.description, "yyyy-MM-dd")
        val createDateMessage = TimeUtils.toDayString(createDateString)
        if (holder != null) {
            holder.timeMarkView.text = createDateMessage
            // The label shows on the first row and wherever the day differs from the previous row;
            // for days A, A, B it appears on rows 0 and 2.
            if (position == 0) {
                holder.timeMarkView.visibility = View.VISIBLE
            } else {
                val previousHistory = histories[position - 1]
                if (TimeUtils.toDayString(TimeUtils.format(previousHistory.description, "yyyy-MM-dd")) == createDateMessage) {
                    holder.timeMarkView.visibility = View.GONE
                } else {
                    holder.timeMarkView.visibility = View.VISIBLE
                }
            }
            // The divider is hidden on the last row and before a same-day row; for days A, A, B
            // only row 1 shows it.
            if (position == getContentItemCount() - 1) {
                holder.dividerView.visibility = View.GONE
            } else {
                val nextHistory = histories[position + 1]
                if (TimeUtils.toDayString(TimeUtils.format(nextHistory.description, "yyyy-MM-dd")) == createDateMessage) {
                    holder.dividerView.visibility = View.GONE
                } else {
                    holder.dividerView.visibility = View.VISIBLE
                }
            }

            holder.markView.visibility = if (editMode) View.VISIBLE else View.GONE
            if (editMode) {
                holder.markView.setImageResource(
                    if (history.isFinished) R.drawable.icon_viewing_history_checked
                    else R.drawable.icon_viewing_history_un_checked
                )
            }
            // The cover is loaded from levelName as its URI.
            holder.coverView.setImageURI(history.levelName)
            // 重点串讲视频的处理
            val historyCourseName =
                if (history.videoType == "makeup" && history.courseName?.endsWith("-重点串讲") != true) {
                    history.courseName + "-重点串讲"
                } else {
                    history.courseName
                }
            // For the "fragment" type the title shown is coverUrl instead of the course name.
            holder.nameView.text = if (history.videoType == "fragment") history.coverUrl else historyCourseName
            val studyProgress = history.progressRate
            // progressRate is a fraction, truncated by toInt: 0.456 shows as 45%.
            holder.progressView.text = "已看" + (studyProgress * 100).toInt() + "%"

            holder.itemView.tag = position
            holder.itemView.setOnClickListener(this)
        }
        // Reset on every bind because recycled rows keep their old margin; only the last row in
        // edit mode gets bottomMargin.
        val layoutParams = holder?.itemView?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (editMode && position == histories.size - 1) {
                layoutParams.bottomMargin = bottomMargin
            } else {
                layoutParams.bottomMargin = 0
            }
            holder?.itemView?.layoutParams = layoutParams
        }
    }

    override fun getContentItemCount(): Int {
        return histories.size
    }

    /**
     * Inflates the row layout and looks up each view once; the !! makes a missing id fail when the
     * holder is created.
     */
    class ViewHolder(
        parent: ViewGroup?
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.item_my_viewing_history,
            parent,
            false
        )
    ) {
        val timeMarkView: TextView = itemView.findViewById<TextView>(R.id.timeMark)!!

        val markView: ImageView = itemView.findViewById<ImageView>(R.id.imageMark)!!

        val coverView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.coverImage)!!

        val nameView: TextView = itemView.findViewById<TextView>(R.id.videoName)!!

        val progressView: TextView = itemView.findViewById<TextView>(R.id.progress)!!

        val dividerView: View = itemView.findViewById<View>(R.id.line)!!
    }
}
