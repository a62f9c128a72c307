package com.bradaria.course.studypunch

import android.os.Bundle
import android.widget.FrameLayout
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.R
import com.bradaria.course.studypunch.calendar.BaseCalendarView

/**
 * Study punch page, opened from the punch card of the study tab: the punch calendar, month by
 * month, with the study time against the target of the chosen day.
 */
class StudyPunchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_study_punch)
        super.onCreate(savedInstanceState)
        setToolbarTitle("学习打卡")
        val calendar = BaseCalendarView(this)
        findViewById<FrameLayout>(R.id.fl_study_punch).addView(calendar)
        calendar.setCalendar(supportFragmentManager)
    }
}
