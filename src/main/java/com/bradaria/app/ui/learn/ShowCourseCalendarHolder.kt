/*
 * List row that shows the course calendar entry. Binding ignores the lesson entity and only
 * installs a click handler, which logs a tracking event and opens the class schedule through
 * Navigator.
 */
package com.bradaria.app.ui.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.utils.EventTracker
import com.bradaria.ucapp.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The row is inflated without attaching it to the parent, as a RecyclerView-style holder requires.
 */
class ShowCourseCalendarHolder(parent: ViewGroup) : LearnTaskBaseHolder<LessonEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_show_course_calendar, parent, false)) {


    override fun bindHolder(entity: LessonEntity?) {
        // Anko's onClick sets the view's listener, so rebinding a recycled row replaces the
        // handler instead of adding another.
        itemView.onClick {
            EventTracker.track(itemView.context, "click _classSchedule", "study_page")
            Navigator.openClassSchedule()
        }
    }

}
