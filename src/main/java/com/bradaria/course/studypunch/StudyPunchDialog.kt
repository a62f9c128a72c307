/*
 * Reads a punch result from the arguments and fills three text views with the consecutive days,
 * the total days and the minutes studied. The confirm button sends a tracking event and closes the
 * dialog. The tracking label depends on the "fromLearnTab" flag.
 */
package com.bradaria.course.studypunch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bradaria.core.utils.EventTracker
import com.bradaria.course.R

/**
 * Shows the punch result passed as the "punchResultEntity" argument. "fromLearnTab" tells which
 * page opened it, for tracking. Without a result the dialog closes itself.
 */
class StudyPunchDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_study_punch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val result = arguments?.getParcelable<PunchResultEntity>("punchResultEntity")
        val fromLearnTab = arguments?.getBoolean("fromLearnTab", false) ?: false
        // Closing with state loss allowed avoids an exception if this runs after the host has
        // saved its state. Returning here keeps the code below from reading a null result.
        if (result == null) {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<TextView>(R.id.tv_punch_continuous_days).text = "已连续打卡${result.continuousDays}天"
        view.findViewById<TextView>(R.id.tv_punch_total_days).text = "累计打卡${result.totalDays}天"
        view.findViewById<TextView>(R.id.tv_punch_study_time).text = "今日学习${result.studyTime}分钟"
        view.findViewById<TextView>(R.id.tv_punch_confirm).setOnClickListener {
            // The label is "study_page" only when "fromLearnTab" was true, and a missing flag
            // counts as false.
            EventTracker.track(it.context, "click_punch_confirm", if (fromLearnTab) "study_page" else "punch_page")
            dismissAllowingStateLoss()
        }
    }
}
