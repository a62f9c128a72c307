/*
 * Shows a list of exam days, one row per ExamPlanDateEntity, with each row split into an am and a
 * pm session slot. The adapter keeps the day list in plans, and setPlans replaces it wholesale
 * before redrawing. The base adapter gets the row count and the row views through the getContent,
 * onCreateContent and onBindContent hooks. ViewHolder.bind formats the day header, makes sure both
 * periods have an entry, then passes each session to bindSession. bindSession shows either a
 * subject name with a change button or an empty slot with a select button, and clicks are reported
 * with the day's raw exam date string.
 */
package com.bradaria.course.ui.vip.examplan

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.TimeUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.entity.ExamPlanDateEntity
import com.bradaria.course.entity.ExamPlanSubjectEntity

import java.text.ParsePosition
import java.text.SimpleDateFormat

/**
 * plans may be null, and it is then treated as an empty list.
 */
class ExamPlanAdapter(
    val context: Context,
    private var plans: List<ExamPlanDateEntity>?
) : BaseRecyclerAdapter<ExamPlanAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Set only when the hosting context implements OnItemClickListener. Otherwise it stays null,
     * and every button click that would report a session does nothing.
     */
    private var listener: OnItemClickListener? = context as? OnItemClickListener

    override fun getContentItemCount(): Int = plans?.size ?: 0

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_exam_plan, parent, false))
    }

    override fun onBindContentViewHolder(holder: ViewHolder, position: Int) {
        // Passes the entity at this position, and bind accepts a null entry.
        holder.bind(plans?.get(position))
    }

    /**
     * Replaces the whole list and redraws every row without diffing. Passing null empties the
     * list.
     */
    fun setPlans(plans: List<ExamPlanDateEntity>?) {
        this.plans = plans
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(plan: ExamPlanDateEntity?) {
            // Turns the dash-separated date into a dotted one, so yyyy-MM-dd becomes yyyy.MM.dd. A
            // missing date gives an empty string.
            val examDate = plan?.examTime?.replace("-", ".") ?: ""
            // The position-based parse returns null instead of throwing when the text does not
            // match yyyy-MM-dd. In that case, or when examTime is null, the second part is empty
            // and the header is the dotted date followed by a space.
            val week = plan?.examTime?.let { time ->
                SimpleDateFormat("yyyy-MM-dd").parse(time, ParsePosition(0))?.let { TimeUtils.formatDate(it) }
            } ?: ""
            itemView.findViewById<TextView>(R.id.tv_exam_date).text = "$examDate $week"

            // The entity's own list is used, so a filled-in session is kept on it
            val subjects = (plan?.subjectArrangeDTOs as MutableList<ExamPlanSubjectEntity>?) ?: mutableListOf()
            if (subjects.isEmpty()) {
                // A day with no sessions gets a placeholder for both periods, so both halves of
                // the row are rebound.
                for (period in listOf("am", "pm")) {
                    // A subjectId of -1 marks a slot with nothing to choose, so bindSession shows
                    // it greyed out with a toast instead of a select action.
                    bindSession(ExamPlanSubjectEntity(period, -1, "", 0, "", ""), plan?.examTime ?: "")
                }
            }
            if (subjects.isNotEmpty()) {
                // With a single session, the missing half gets the same kind of placeholder for
                // the opposite period. This keeps the other half of a recycled row from showing an
                // older day's content.
                if (subjects.size == 1) {
                    subjects.add(
                        ExamPlanSubjectEntity(
                        if (subjects[0].period == "am") "pm" else "am",
                        -1,
                        "",
                        0,
                        "",
                        "")
                    )
                }
                // Each entry overwrites the views for its period, so if two entries share a
                // period, the later one is what shows.
                for (subject in subjects) {
                    bindSession(subject, plan?.examTime ?: "")
                }
            }
        }

        /**
         * Only the views of the entry's own period are touched. A period other than am or pm, or a
         * null subject, binds nothing. Every branch sets visibility, text, colours and the click
         * listener, because rows are recycled and would otherwise keep a previous day's state.
         */
        private fun bindSession(subject: ExamPlanSubjectEntity?, date: String) {
            val period = subject?.period
            val name = subject?.subjectName
            val changeable = subject?.isChangeable
            val id = subject?.subjectId

            if (period == "pm") {
                // TextUtils.isEmpty counts null as empty, so a session without a name falls to the
                // select branch.
                if (!TextUtils.isEmpty(name)) {
                    itemView.findViewById<RelativeLayout>(R.id.rl_pm_no_subject).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_pm_subject_name).apply {
                        visibility = View.VISIBLE
                        text = name
                    }
                    itemView.findViewById<Button>(R.id.btn_pm_change).apply {
                        text = this@ExamPlanAdapter.context.getString(R.string.exam_plan_change_text)
                        if (changeable == null || changeable != 0) {
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.white))
                            setBackgroundResource(R.drawable.study_help_btn_bg)
                        } else {
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.white))
                            setBackgroundResource(R.drawable.study_help_btn_bg)
                        }
                        setOnClickListener {
                            // The date passed is the raw examTime, not the dotted header text, or
                            // an empty string if the day had none.
                            listener?.onItemClick(subject, date)
                        }
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_pm_subject_name).visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.rl_pm_no_subject).visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.btn_pm_change).apply {
                        text = this@ExamPlanAdapter.context.getString(R.string.exam_plan_select_text)
                        setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.white))
                        setBackgroundResource(R.drawable.study_help_btn_bg)
                        // Any id other than -1, null included, gives a clickable select button
                        // that reports this session to the listener.
                        if (id != -1) {
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.white))
                            setBackgroundResource(R.drawable.study_help_btn_bg)
                            setOnClickListener {
                                listener?.onItemClick(subject, date)
                            }
                        } else {
                            // The greyed style and the toast are shown for the -1 placeholders
                            // that bind creates for missing periods.
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.color_value_cccccc))
                            setBackgroundResource(R.drawable.f8f8f8_btn_bg_radius)
                            setOnClickListener {
                                ToastUtils.show(this@ExamPlanAdapter.context, "暂无可选科目")
                            }
                        }
                    }
                }
            } else if (period == "am") {
                // Mirrors the pm branch on the am views.
                if (!TextUtils.isEmpty(name)) {
                    itemView.findViewById<RelativeLayout>(R.id.rl_am_no_subject).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_am_subject_name).apply {
                        visibility = View.VISIBLE
                        text = name
                    }
                    itemView.findViewById<Button>(R.id.btn_am_change).apply {
                        text = this@ExamPlanAdapter.context.getString(R.string.exam_plan_change_text)
                        if (changeable == null || changeable != 0) {
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.white))
                            setBackgroundResource(R.drawable.study_help_btn_bg)
                        } else {
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.white))
                            setBackgroundResource(R.drawable.study_help_btn_bg)
                        }
                        setOnClickListener {
                            listener?.onItemClick(subject, date)
                        }
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_am_subject_name).visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.rl_am_no_subject).visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.btn_am_change).apply {
                        text = this@ExamPlanAdapter.context.getString(R.string.exam_plan_select_text)
                        if (id != -1) {
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.white))
                            setBackgroundResource(R.drawable.study_help_btn_bg)
                            setOnClickListener {
                                listener?.onItemClick(subject, date)
                            }
                        } else {
                            setTextColor(ContextCompat.getColor(this@ExamPlanAdapter.context, R.color.color_value_cccccc))
                            setBackgroundResource(R.drawable.f8f8f8_btn_bg_radius)
                            setOnClickListener {
                                ToastUtils.show(this@ExamPlanAdapter.context, "暂无可选科目")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the hosting context. subject is the tapped session, which for a select button
     * has an empty or null name.
     */
    interface OnItemClickListener {
        fun onItemClick(subject: ExamPlanSubjectEntity?, date: String)
    }
}
