/*
 * Row for the study punch card. Binding shows the background image and makes it open the punch
 * screen. A circular study bar reports progress through the listener callback, which refreshes the
 * percentage label. A null entity leaves the row unchanged.
 */
package com.bradaria.app.ui.learn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.ui.vip.vipCourse.CircleStudyBar
import com.bradaria.ucapp.R
import kotlinx.android.synthetic.main.item_punch_study.view.*

class StudyPunchHolder(parent: ViewGroup) : LearnTaskBaseHolder<MockOrTikuEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_punch_study, parent, false)), CircleStudyBar.ProgressListener {

    override fun onProgressChanged(progress: Float) {
        // Progress is taken as a fraction and multiplied by 100 before formatting, so 0.25 is
        // passed as 25.0 and then gets a percent sign.
        itemView.tv_progress.text = DensityUtils.format(progress * 100.0) + "%"
    }

    override fun bindHolder(entity: MockOrTikuEntity?) {
        if (entity == null) {
            return
        }
        val detail = entity.detail
        // entities that carry a punch detail are not supported here
        if (detail != null) {
            detail.status
            throw NullPointerException()
        }
        // Only entities without detail reach this point; the static background is shown and the
        // in-progress layout is hidden.
        itemView.bg_img.visibility = View.VISIBLE
        itemView.rl_study_punch_ing.visibility = View.GONE
        itemView.bg_img.setOnClickListener(PunchClickListener(itemView,this,entity))
    }

}
