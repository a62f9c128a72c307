/*
 * Logs a study-clock tracking event, then starts StudyPunchActivity with an Intent built from the
 * anchor view's context.
 */
package com.bradaria.app.ui.learn

import android.content.Intent
import android.view.View
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.utils.EventTracker
import com.bradaria.course.studypunch.StudyPunchActivity

class PunchClickListener(private val anchor:View,private val holder:StudyPunchHolder, entity: MockOrTikuEntity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Tracking runs before navigation, so the event is recorded even if the launch fails.
        EventTracker.track(holder.itemView.context,"click_study_clock","study_page")
        holder.itemView.context.startActivity(Intent(anchor.context, StudyPunchActivity::class.java))
    }
}
