/*
 * Common holder base whose bindHolder fills itemView from one item; T is contravariant.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class MistakeBaseHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindHolder(t: T)
}
