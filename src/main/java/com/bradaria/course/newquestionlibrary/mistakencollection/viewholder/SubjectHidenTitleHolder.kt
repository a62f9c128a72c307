/*
 * Subject holder fixed to the mistake type. It binds like SubjectTitleHolder, then hides the title
 * with GONE so the title takes no space.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bradaria.course.R
import com.bradaria.course.entity.TitledGroup
import com.bradaria.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity

class SubjectHidenTitleHolder(parent:ViewGroup):
        SubjectTitleHolder(parent,HomeMistakeNCollectionActivity.mistakeType){
    override fun bindHolder(t: TitledGroup) {
        super.bindHolder(t)
        itemView.findViewById<TextView>(R.id.mistake_title).visibility=View.GONE
    }
}
