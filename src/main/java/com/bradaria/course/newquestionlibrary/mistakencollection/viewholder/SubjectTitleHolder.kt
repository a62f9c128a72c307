/*
 * Binds a subject group: it writes the title and attaches a new MistakeInnerContentAdapter filled
 * with the group's lessons, handing on the group and type.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradaria.course.R
import com.bradaria.course.entity.TitledGroup
import com.bradaria.course.newquestionlibrary.mistakencollection.MistakeInnerContentAdapter

/**
 * Open so that SubjectHidenTitleHolder can reuse this binding and then hide the title.
 */
open class SubjectTitleHolder(parent: ViewGroup, private val type:String) :
        MistakeBaseHolder<TitledGroup>(LayoutInflater.from(parent.context).inflate(R.layout.item_mistake_subject_wrapper, parent, false)) {
    override fun bindHolder(t: TitledGroup) {
        itemView.findViewById<TextView>(R.id.mistake_title).text=t.title
        itemView.findViewById<RecyclerView>(R.id.item_mistake_recyclerview).adapter = MistakeInnerContentAdapter(itemView.context, t,type).apply {
            setItems(t.lessons)
        }
    }
}
