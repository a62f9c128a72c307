package com.bradaria.course.studypunch

import android.os.Bundle
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.course.LayoutIds

/**
 * Study punch page, opened from the punch card of the study tab.
 */
class StudyPunchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_study_punch)
        setToolbarTitle("学习打卡")
    }
}
