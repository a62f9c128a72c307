/*
 * Lists the items of one outer group, using a single view type and giving every
 * CourseContentHolder the same outer group and type from the constructor. Each row is bound from
 * the base adapter's item at that position.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.view.ViewGroup
import com.bradaria.course.entity.CurrentTermItemEntity
import com.bradaria.course.entity.TitledGroup
import com.bradaria.course.exam.BaseNoHeadRecyclerAdapter
import com.bradaria.course.newquestionlibrary.mistakencollection.viewholder.CourseContentHolder

class MistakeInnerContentAdapter(
    mContext: Context,
    private val outerData: TitledGroup,
    private var type: String
) : BaseNoHeadRecyclerAdapter<CurrentTermItemEntity, CourseContentHolder>(mContext) {

    override fun onBindViewHolder(holder: CourseContentHolder, position: Int) {
        holder.bindHolder(this.getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseContentHolder {
        return CourseContentHolder(parent, outerData, type)
    }
}
