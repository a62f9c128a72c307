/*
 * Shows one row per TitledGroup, picking the holder by the group's class: a chapter, a section
 * with lessons, a section without lessons, a section that is the only row, or anything else.
 * setItems swaps the list without notifying the recycler, so the caller must refresh it, as
 * MistakeFragment.showData does with notifyDataSetChanged. Only the section and chapter title
 * holders receive type.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.course.entity.ChapterGroup
import com.bradaria.course.entity.SectionGroup
import com.bradaria.course.entity.TitledGroup
import com.bradaria.course.newquestionlibrary.mistakencollection.viewholder.MistakeBaseHolder
import com.bradaria.course.newquestionlibrary.mistakencollection.viewholder.MistakeUnknownHolder
import com.bradaria.course.newquestionlibrary.mistakencollection.viewholder.SemesterTitleHolder
import com.bradaria.course.newquestionlibrary.mistakencollection.viewholder.SubjectEmptyHolder
import com.bradaria.course.newquestionlibrary.mistakencollection.viewholder.SubjectHidenTitleHolder
import com.bradaria.course.newquestionlibrary.mistakencollection.viewholder.SubjectTitleHolder

class MistakeTitleContentAdapter(mContext: Context, type: String) : RecyclerView.Adapter<MistakeBaseHolder<in TitledGroup>>() {

    private var type: String
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<TitledGroup> = ArrayList()

    init {
        this.type = type
    }

    private fun getItem(position: Int): TitledGroup {
        return items[position]
    }

    override fun onBindViewHolder(holder: MistakeBaseHolder<in TitledGroup>, position: Int) {
        holder.bindHolder(this.getItem(position))
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The lone-row check comes first. One SectionGroup gives 4 whether or not it has lessons.
     * Among several rows, a SectionGroup with empty lessons gives 3 and one with lessons gives 1.
     * A ChapterGroup gives 2 even when it is the only row.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        when {
            itemCount == 1 && data is SectionGroup -> return 4
            data is ChapterGroup -> return 2
            data is SectionGroup -> return if (CollectionUtils.isEmpty(data.lessons))
                3
            else
                1
            else -> return 0
        }
    }

    /**
     * Each holder must accept the group type that getItemViewType maps to its view type, or
     * binding fails at runtime.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MistakeBaseHolder<TitledGroup> {
        return when (viewType) {
            1 -> SubjectTitleHolder(parent, type)
            2 -> SemesterTitleHolder(parent, type)
            3 -> SubjectEmptyHolder(parent)
            4 -> SubjectHidenTitleHolder(parent)
            else -> MistakeUnknownHolder(parent)
        }

    }

    fun setItems(data: List<TitledGroup>) {
        this.items = data
    }

    companion object
}
