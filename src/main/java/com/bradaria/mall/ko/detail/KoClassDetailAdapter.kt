/*
 * Flattens one KoClassDetailEntity into a single list: all class intros, then all teacher intros,
 * then all courses, with no rows between them. The first row of each section gets a header view
 * type, so header and body holders are created per section. tabPositions turns those headers into
 * title-to-row indexes for the tab layout. Every method recomputes section sizes from the stored
 * entity, so setData must be called before the list is counted or bound.
 */
package com.bradaria.mall.ko.detail

import android.content.Context
import android.view.ViewGroup

import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.mall.entity.KoClassDetailEntity
import com.bradaria.mall.entity.ClassIntro
import com.bradaria.mall.entity.Course
import com.bradaria.mall.entity.TeacherIntro
import com.bradaria.mall.ko.detail.viewholder.ClassInfoHeaderHolder
import com.bradaria.mall.ko.detail.viewholder.ClassInfoHolder
import com.bradaria.mall.ko.detail.viewholder.ClassScheduleHeaderHolder
import com.bradaria.mall.ko.detail.viewholder.ClassScheduleHolder
import com.bradaria.mall.ko.detail.viewholder.KoClassBaseHolder
import com.bradaria.mall.ko.detail.viewholder.TeacherInfoHeaderHolder
import com.bradaria.mall.ko.detail.viewholder.TeacherInfoHolder
import com.bradaria.mall.ko.detail.viewholder.UnknownHolder

// View types: 0 class intro, 1 teacher intro, 2 schedule header, 3 schedule item,
// 4 unknown, 5 class intro header, 6 teacher intro header
class KoClassDetailAdapter(mContext: Context) : BaseRecyclerAdapter<KoClassBaseHolder>() {
    companion object {
    }

    /**
     * Records the first index of each new non-plain view type under its title. With 2 class
     * intros, 1 teacher intro and 3 courses, the types are 5,0,6,2,3,3, giving 课程介绍→0, 讲师介绍→2 and
     * 课程表→3. mutableMapOf keeps insertion order, so tabs come out in row order, and an empty
     * section has no tab.
     */
    fun tabPositions(): LinkedHashMap<String, Int> {
        val itemViewTypes = mutableListOf<Int>()
        val tabPositions = mutableMapOf<String, Int>()
        for (i in 0 until getContentItemCount()) {
            val itemViewType = getContentItemViewType(i)
            // Plain item types get no tab of their own
            if (itemViewType != 3 && itemViewType != 0 && itemViewType != 1 && !itemViewTypes.contains(itemViewType)) {
                itemViewTypes.add(itemViewType)
                tabPositions[tabTitle(itemViewType)] = i
            }
        }
        return LinkedHashMap(tabPositions)
    }

    /**
     * Null until setData; every size then falls back to 0, so without data the adapter has no
     * rows.
     */
    private var data: KoClassDetailEntity? = null

    fun setData(data: KoClassDetailEntity) {
        this.data = data
    }

    /**
     * Maps a flat position onto its section by subtracting the sizes before it. With sizes 2, 1
     * and 3, position 4 is courses[1]; positions past the total give null.
     */
    private fun getItem(position: Int): Any? {
        val classIntroSize = data?.classIntros?.size ?: 0
        val teacherIntroSize = data?.teacherIntros?.size ?: 0
        val courseSize = data?.courses?.size ?: 0
        return when (position) {
            in 0 until classIntroSize -> data?.classIntros?.get(position)
            in classIntroSize until classIntroSize + teacherIntroSize -> data?.teacherIntros?.get(position - classIntroSize)
            in (classIntroSize + teacherIntroSize) until (classIntroSize + teacherIntroSize + courseSize) -> data?.courses?.get(position - classIntroSize - teacherIntroSize)
            else -> null
        }
    }

    override fun getContentItemCount(): Int {
        val classIntroSize = data?.classIntros?.size ?: 0
        val teacherIntroSize = data?.teacherIntros?.size ?: 0
        val courseSize = data?.courses?.size ?: 0
        return classIntroSize + teacherIntroSize + courseSize
    }

    /**
     * A section's first row is its header: a teacher intro at index classIntroSize is type 6, and
     * a course at classIntroSize + teacherIntroSize is type 2. This still holds when earlier
     * sections are empty. A null item gives type 4.
     */
    override fun getContentItemViewType(position: Int): Int {
        val classIntroSize = data?.classIntros?.size ?: 0
        val teacherIntroSize = data?.teacherIntros?.size ?: 0
        return when (getItem(position)) {
            is ClassIntro -> if (position == 0) 5 else 0
            is TeacherIntro -> if (position == classIntroSize) 6 else 1
            is Course -> if (position == teacherIntroSize + classIntroSize) 2 else 3
            else -> 4
        }
    }

    override fun onBindContentViewHolder(holder: KoClassBaseHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Any type outside 0 to 3, 5 and 6, including 4, gets an UnknownHolder.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): KoClassBaseHolder {

        return when (viewType) {
            5 -> ClassInfoHeaderHolder(parent)
            0 -> ClassInfoHolder(parent)
            6 -> TeacherInfoHeaderHolder(parent)
            1 -> TeacherInfoHolder(parent)
            2 -> ClassScheduleHeaderHolder(parent)
            3 -> ClassScheduleHolder(parent)
            else -> UnknownHolder(parent)
        }
    }

    /**
     * Header and body types share a title; every other type, including 2 and 4, falls under 课程表.
     */
    private fun tabTitle(viewType: Int): String {
        return when (viewType) {
            5 -> "课程介绍"
            0 -> "课程介绍"
            6 -> "讲师介绍"
            1 -> "讲师介绍"
            else -> "课程表"
        }
    }
}
