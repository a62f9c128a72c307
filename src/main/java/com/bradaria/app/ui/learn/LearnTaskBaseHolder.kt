package com.bradaria.app.ui.learn

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.LessonEntity

/**
 * LearnTask基类
 *
 * The bind methods do nothing unless a row overrides the one it uses. A null view fails at
 * construction, as RecyclerView.ViewHolder does.
 */
abstract class LearnTaskBaseHolder<T>(itemView: View?) :
    RecyclerView.ViewHolder(itemView!!) {

    open fun bind(data: T?) {}

    open fun bindHolder(entity: T?) {}

    open fun bindLessonData(lesson: LessonEntity?) {}
}
