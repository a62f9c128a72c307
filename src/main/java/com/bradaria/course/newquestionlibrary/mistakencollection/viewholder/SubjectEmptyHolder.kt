/*
 * Holder for a group with nothing to list: it inflates item_mistake_subject_empty and sets only
 * the group title, with no nested list.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.bradaria.course.R
import com.bradaria.course.entity.TitledGroup

class SubjectEmptyHolder(parent: ViewGroup) :
    MistakeBaseHolder<TitledGroup>(LayoutInflater.from(parent.context).inflate(R.layout.item_mistake_subject_empty, parent, false)) {
    override fun bindHolder(t: TitledGroup) {
        itemView.findViewById<TextView>(R.id.mistake_title).text = t.title
    }
}
