/*
 * Lays out a teacher's teaching experiences vertically, one inflated row per ExperienceEntity.
 * Each row shows a formatted period and title, plus an introduction that appears only when it is
 * non-empty. formatPeriod turns dash-separated dates into year and month text and shows "至今" for
 * an empty end. Each addExperiences call appends rows after any existing ones.
 */
package com.bradaria.bbs.user.profile.teacher

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bradaria.bbs.R
import com.bradaria.bbs.entity.teacher.ExperienceEntity

/**
 * 教师个人信息模块->教学经历
 */
class TeacherExperienceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
        init()
    }

    private fun init() {
        // Rows stack top to bottom.
        orientation = LinearLayout.VERTICAL
    }

    /**
     * For example, "2015-09" and "" give "2015年09月-至今". If a date has no dash, list[1] throws and
     * the exception is swallowed, so that side stays empty; "2015" and "2018-03" give "-2018年03月".
     */
    private fun formatPeriod(start: String, end: String): String {
        var startText = ""
        var endText = ""
        try {
            val list = start.split("-")
            startText = list[0] + "年" + list[1] + "月"
        } catch (e: Exception) {
        }

        // An empty end means the experience is ongoing.
        if (TextUtils.isEmpty(end)) {
            endText = "至今"
        } else {
            try {
                val list = end.split("-")
                endText = list[0] + "年" + list[1] + "月"
            } catch (e: Exception) {
            }

        }
        return "$startText-$endText"
    }

    fun addExperiences(list: List<ExperienceEntity>?) {
        if (list != null) {
            for (experience in list) {
                // With a null parent, the root's XML layout params are not applied, and addView
                // uses LinearLayout defaults.
                val view = inflater.inflate(R.layout.teacher_experience, null)
                val tvExperience = view.findViewById<TextView>(R.id.tv_experience)
                tvExperience.text = context.getString(R.string.teaching_experience_date, formatPeriod(experience.startDate, experience.endDate), experience.title)
                // Visibility is set in both branches. An empty introduction hides its TextView.
                if (!TextUtils.isEmpty(experience.introduction)) {
                    view.findViewById<TextView>(R.id.tv_introduction).visibility = View.VISIBLE
                    (view.findViewById<View>(R.id.tv_introduction) as TextView).text = experience.introduction
                } else {
                    view.findViewById<TextView>(R.id.tv_introduction).visibility = View.GONE
                }
                addView(view)
            }
        }
    }

}
