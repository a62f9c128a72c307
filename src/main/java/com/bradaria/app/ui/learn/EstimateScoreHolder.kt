/*
 * Renders the predicted-score card. The detail score, capped at 100 and rounded up, drives both
 * the score text animation and the wave fill. detail.enabled selects the title, the link text and
 * where the link navigates, and it also sets whether the improve-scores button is visible. Click
 * handlers read the subject field at tap time, so setSubject decides which subject the taps use.
 * Each tap is logged with EventTracker before it opens a route or a dialog.
 */
package com.bradaria.app.ui.learn

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.ui.ScoreInfoDialog
import com.bradaria.core.ui.StrokeTextView
import com.bradaria.core.ui.customView.WaveView
import com.bradaria.core.utils.EventTracker
import com.bradaria.ucapp.R

class EstimateScoreHolder(parent: ViewGroup) : LearnTaskBaseHolder<MockOrTikuEntity>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_estimate_score, parent, false)) {

    private var subject: SubjectEntityNew? = null

    override fun bind(data: MockOrTikuEntity?) {
        if (data == null) return

        val itemView = itemView
        // A missing detail or a null score both become 0.0.
        val value = if (data.detail == null) 0.0 else data.detail!!.score ?: 0.0
        // Scores above 100 are capped. For example, 87.2 rounds up to 88 and is shown as 88 with a
        // wave fill of 0.88.
        val score: Double = if (value > 100) 100.0 else value.toDouble()
        val mPredictScoreInt = Math.ceil(score)
        val tvScore = itemView.findViewById<View>(R.id.tv_estimate_score) as StrokeTextView
        tvScore.animateTo(0, mPredictScoreInt.toInt())

        val waveView = itemView.findViewById<View>(R.id.waveView) as WaveView
        waveView.setPercent(mPredictScoreInt.toFloat() / 100)
        waveView.start()
        // With no detail this is 0.0, a Double, which equals neither false nor true, so neither
        // branch runs and the title and link views keep their earlier state.
        val enabled = if (data.detail == null) 0.0 else data.detail!!.enabled
        // Disabled: hide the improve button, show the no-estimate text, and send the link to the
        // course list.
        if (enabled == false) {
            val improveScores = itemView.findViewById<View>(R.id.improve_scores)
            improveScores.visibility = View.GONE
            val estimateScoreTitle = itemView.findViewById<View>(R.id.estimate_score_title) as TextView
            estimateScoreTitle.text = itemView.resources.getString(R.string.learn_task_no_estimated_score)
            val estimateScoreCount = itemView.findViewById<View>(R.id.estimate_score_count) as TextView
            estimateScoreCount.text = Html.fromHtml(itemView.resources.getString(R.string.learn_task_learning_progress))
            itemView.findViewById<View>(R.id.estimate_score_count).setOnClickListener {
                EventTracker.track(itemView.context, "click_learningPlanning", "study_page")
                // orderDetailId is filled from the subject's updateTime, or 0 when no subject is
                // set.
                ARouter.getInstance().build("/course/courselistactivity")
                        .withLong("orderDetailId", subject?.updateTime ?: 0L)
                        .navigation()
            }
        } else if (enabled == true) {
            val improveScores = itemView.findViewById<View>(R.id.improve_scores)
            improveScores.visibility = View.VISIBLE
            val estimateScoreTitle = itemView.findViewById<View>(R.id.estimate_score_title) as TextView
            estimateScoreTitle.text = itemView.resources.getString(R.string.learn_task_cur_estimated)
            val estimateScoreCount = itemView.findViewById<View>(R.id.estimate_score_count) as TextView
            estimateScoreCount.text = Html.fromHtml(itemView.resources.getString(R.string.learn_task_study_report))
            itemView.findViewById<View>(R.id.estimate_score_count).setOnClickListener {
                val context = itemView.context
                val level = data.detail?.level
                val content = data.detail?.content

                // The report opens only when checkPackageFrozen returns true and the subject does
                // not have updateTime 0 or subjectId 0. A null subject passes both checks and
                // sends 0, 0 and a null name.
                val frozen = ConsultEntryHelper.checkPackageFrozen(context, level ?: 0, content
                        ?: "", subject?.updateTime ?: 0L)
                if (frozen && (subject == null || subject?.updateTime != 0L)
                        && (subject?.subjectId == null || subject?.subjectId != 0)) {
                    EventTracker.track(itemView.context, "click_study_result", "study_page")
                    ARouter.getInstance().build("/course/NewStudyReportActivity")
                            .withInt("ordDetailId", subject?.updateTime?.toInt() ?: 0)
                            .withInt("subjectId", subject?.subjectId ?: 0)
                            .withString("subjectName", subject?.subjectName)
                            .navigation()
                }
            }
        }
        // Attached in every case, but the button is only visible in the enabled branch.
        itemView.findViewById<View>(R.id.improve_scores).setOnClickListener {
            val context = itemView.context
            val level = data.detail?.level
            val content = data.detail?.content

            val frozen = ConsultEntryHelper.checkPackageFrozen(context, level ?: 0, content
                    ?: "", subject?.updateTime ?: 0L)
            if (frozen) {
                //深埋点：快速提分
                EventTracker.track(itemView.context, "click_quick_grade", "study_page")
                // The dialog gets the subject's totalScore, or 0 without a subject, and any
                // exception thrown by show() is swallowed.
                val dialog = ScoreInfoDialog(itemView.context, subject?.totalScore ?: 0, ScoreInfoDialog.TYPE_PREDICT)
                try {
                    dialog.show()
                } catch (e: Exception) {
                }
            }
        }
        // The question-mark icon and the progress area open the same guide dialog and log the same
        // event.
        val mQuestionMarkIcon = itemView.findViewById<LinearLayout>(R.id.ll_question_mark_icon)

        mQuestionMarkIcon.setOnClickListener {
            //深埋点：预估提醒
            EventTracker.track(itemView.context, "click_estimate_remind", "study_page")
            PredictGuideDialog(itemView.context).show()
        }
        itemView.findViewById<View>(R.id.score_progress).setOnClickListener {
            //深埋点：预估提醒
            EventTracker.track(itemView.context, "click_estimate_remind", "study_page")
            PredictGuideDialog(itemView.context).show()
        }
    }

    /**
     * Only stores the subject. Handlers that are already bound read it when tapped, so calling
     * this later changes where an existing row navigates.
     */
    fun setSubject(subject: SubjectEntityNew?) {
        this.subject = subject
    }
}
