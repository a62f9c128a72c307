/*
 * Binds one course row inside a group and shows the subject name. It then shows either the
 * formatted question count with the exercise and analysis controls, or a no-result message. Clicks
 * on those controls go to MistakeClickDispatcher with the item and the group this holder was built
 * for.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradaria.course.R
import com.bradaria.course.entity.CurrentTermItemEntity
import com.bradaria.course.entity.TitledGroup
import com.bradaria.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity
import com.bradaria.course.newquestionlibrary.mistakencollection.observer.MistakeClickDispatcher

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * outerData is fixed for each holder and sent with every click; type picks which empty message is
 * shown.
 */
class CourseContentHolder(parent: ViewGroup, private val outerData: TitledGroup, private val type: String) :
    MistakeBaseHolder<CurrentTermItemEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_mistake_course_content, parent, false)) {
    override fun bindHolder(t: CurrentTermItemEntity) {
        //根据错题数的情况显示相应的内容
        itemView.findViewById<TextView>(R.id.mistake_course_title).text = t.subjectName
        if (t.questionCollectionCount > 0) {
            itemView.findViewById<Button>(R.id.mistake_course_exercise).visibility = View.VISIBLE
            // For example, a count of 3 is passed as the format argument of
            // mistake_content_question_num.
            itemView.findViewById<TextView>(R.id.mistake_course_num).text =  itemView.context.getString(R.string.mistake_content_question_num,t.questionCollectionCount)
            itemView.findViewById<RelativeLayout>(R.id.mistake_course_analysis_relyt).visibility = View.VISIBLE
        } else {
            itemView.findViewById<Button>(R.id.mistake_course_exercise).visibility = View.GONE
            // The mistake type shows the no-error text; any other type falls back to the
            // no-favourite text.
            when (type) {
                HomeMistakeNCollectionActivity.mistakeType -> itemView.findViewById<TextView>(R.id.mistake_course_num).text =itemView.context.getString(R.string.mistake_content_no_error)
                else -> itemView.findViewById<TextView>(R.id.mistake_course_num).text = itemView.context.getString(R.string.mistake_content_no_fav)
            }
            // INVISIBLE rather than GONE keeps the room the analysis area takes up in the row.
            itemView.findViewById<RelativeLayout>(R.id.mistake_course_analysis_relyt).visibility = View.INVISIBLE
        }
        //判断练习点击事件发送给观察者们
        itemView.findViewById<Button>(R.id.mistake_course_exercise).onClick {
            // The listeners are set again on every bind and capture the current t, so a recycled
            // holder reports the item it now shows.
            MistakeClickDispatcher.notifyExerciseClicked(itemView, t, outerData)
        }
        itemView.findViewById<TextView>(R.id.mistake_course_analysis).onClick {
            MistakeClickDispatcher.notifyAnalysisClicked(itemView, t, outerData)
        }
    }
}
