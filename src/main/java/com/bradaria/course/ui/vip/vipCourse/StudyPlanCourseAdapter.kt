/*
 * Binds each subject of a study plan into a RecyclerView row whose layout depends on
 * subjectStatus. Status 0 shows a not-started block, 1 an in-study block with lesson progress and
 * attendance, and 3 a passed block with the score. Rows are recycled, so bind first hides all
 * label tags, then sets every colour, background, visibility and margin it uses. The screen
 * callback comes from the parent's context when a holder is created, and row taps go to its
 * onCourseClick.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.ui.base.BaseRecyclerAdapter
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.course.R
import com.bradaria.course.entity.SubjectListEntity

/**
 * The list is held as given; counting and binding read it directly, and a null list yields no
 * rows.
 */
class StudyPlanCourseAdapter internal constructor(private var subjects: List<SubjectListEntity>?) :
    BaseRecyclerAdapter<StudyPlanCourseAdapter.CourseItemHolder?>() {
    /**
     * Set only when the RecyclerView's context implements CourseListContract.View; otherwise it
     * stays null and row taps do nothing.
     */
    private var view: CourseListContract.View? = null

    override fun getContentItemCount(): Int {
        return subjects?.size ?: 0
    }

    inner class CourseItemHolder(private var mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Read once when the holder is created, before applyItemStyle changes it, so rows leaving
         * status 0 get the inflated height back instead of the 100dp one.
         */
        private val defaultHeight: Int =
            mView.findViewById<LinearLayout>(R.id.ll_item_course).getLayoutParams().height

        fun bind(course: SubjectListEntity?) {
            if (course == null) return
            val labels: Array<String?>? = course.labelList

            // All four tags are hidden first, so tags from a previously bound subject never carry
            // over.
            mView.findViewById<TextView>(R.id.tv_jiakao).setVisibility(View.GONE)
            mView.findViewById<TextView>(R.id.tv_bikao).setVisibility(View.GONE)
            mView.findViewById<TextView>(R.id.tv_tikao).setVisibility(View.GONE)
            mView.findViewById<TextView>(R.id.tv_xuankao).setVisibility(View.GONE)
            if (!CollectionUtils.isEmpty(labels)) {
                for (label in labels!!) {
                    // Null labels map to an empty string and, like any unlisted label, show no
                    // tag.
                    when (if (label == null) "" else label) {
                        "加考" -> mView.findViewById<TextView>(R.id.tv_jiakao).setVisibility(View.VISIBLE)
                        "必考" -> mView.findViewById<TextView>(R.id.tv_bikao).setVisibility(View.VISIBLE)
                        "替考" -> mView.findViewById<TextView>(R.id.tv_tikao).setVisibility(View.VISIBLE)
                        "选考" -> mView.findViewById<TextView>(R.id.tv_xuankao).setVisibility(View.VISIBLE)
                    }
                }
            }

            mView.findViewById<TextView>(R.id.tv_subject_name).text = course.subjectName

            // Status 0 greys the tag text and backgrounds; every other value, including unlisted
            // ones, gets the ff7767 style.
            val status: Int = course.subjectStatus

            //判断是否是未开始课程
            val inStudDrawable =
                if (0 == status) {
                    mView.getResources()
                        .getDrawable(R.drawable.exam_change_tag_cccccc)
                } else {
                    mView.getResources()
                        .getDrawable(R.drawable.exam_change_tag_ff7767)
                }
            val colorRes = if (0 == status) {
                ContextCompat.getColor(mView.getContext(), R.color.color_value_cccccc)
            } else {
                ContextCompat.getColor(mView.getContext(), R.color.color_value_ff7767)
            }
            mView.findViewById<TextView>(R.id.tv_tikao).setTextColor(colorRes)
            mView.findViewById<TextView>(R.id.tv_xuankao).setTextColor(colorRes)
            mView.findViewById<TextView>(R.id.tv_jiakao).setTextColor(colorRes)
            mView.findViewById<TextView>(R.id.tv_bikao).setTextColor(colorRes)
            mView.findViewById<TextView>(R.id.tv_tikao).setBackground(inStudDrawable)
            mView.findViewById<TextView>(R.id.tv_xuankao).setBackground(inStudDrawable)
            mView.findViewById<TextView>(R.id.tv_jiakao).setBackground(inStudDrawable)
            mView.findViewById<TextView>(R.id.tv_bikao).setBackground(inStudDrawable)
            // Only 0, 1 and 3 change section visibility; any other status leaves the sections as
            // the last bind set them.
            when (status) {
                0 -> {
                    mView.findViewById<RelativeLayout>(R.id.rl_un_start_course).visibility = View.VISIBLE
                    mView.findViewById<RelativeLayout>(R.id.rl_in_study).visibility = View.GONE //学习中
                    //已通过
                    mView.findViewById<LinearLayout>(R.id.ll_pass).visibility = View.GONE
                    mView.findViewById<TextView>(R.id.tv_attend_warning).visibility = View.GONE
                }

                1 -> {
                    // Status 1 is the only case that shows the attendance line; statuses 0 and 3
                    // hide it.
                    mView.findViewById<RelativeLayout>(R.id.rl_in_study).visibility = View.VISIBLE
                    mView.findViewById<RelativeLayout>(R.id.rl_un_start_course).visibility =
                        View.GONE
                    //已通过
                    mView.findViewById<LinearLayout>(R.id.ll_pass).visibility = View.GONE
                    //进度
                    mView.findViewById<TextView>(R.id.tv_progress).text =
                        course.totalLessonCountOfStarted.toString() + "/" + course.totalLessonCountOfAll
                    // CircleStudyBar receives the same counts shown in the text; for example, 4
                    // started of 12 gives "4/12".
                    mView.findViewById<CircleStudyBar>(R.id.circle_bar).animateProgress(
                        course.totalLessonCountOfStarted,
                        course.totalLessonCountOfAll
                    )
                    //出勤
                    mView.findViewById<TextView>(R.id.tv_attend_warning).visibility = View.VISIBLE
                    // Zero absences shows the all-attended text in dcdcdc; any other count, for
                    // example 2, shows 未出勤：2节 in ff7767.
                    if (course.absenceLessonCount == 0) {
                        mView.findViewById<TextView>(R.id.tv_attend_warning)
                            .setText("已全部出勤")
                        mView.findViewById<TextView>(R.id.tv_attend_warning).setTextColor(
                            mView.getResources().getColor(R.color.color_value_dcdcdc)
                        )
                    } else {
                        mView.findViewById<TextView>(R.id.tv_attend_warning).text =
                            "未出勤：" + course.absenceLessonCount + "节"
                        mView.findViewById<TextView>(R.id.tv_attend_warning)
                            .setTextColor(mView.getResources().getColor(R.color.color_value_ff7767))
                    }
                }

                3 -> {
                    mView.findViewById<LinearLayout>(R.id.ll_pass).visibility = View.VISIBLE //已通过
                    mView.findViewById<RelativeLayout>(R.id.rl_in_study).visibility = View.GONE //学习中
                    mView.findViewById<RelativeLayout>(R.id.rl_un_start_course).visibility =
                        View.GONE
                    mView.findViewById<TextView>(R.id.tv_attend_warning).visibility = View.GONE
                    // A score of 0 counts as no score and hides the score text. Any other score is
                    // formatted by DensityUtils.formatScore with 分 appended.
                    if (0 == course.score) {
                        mView.findViewById<TextView>(R.id.tv_pass_score).visibility = View.GONE
                    } else {
                        mView.findViewById<TextView>(R.id.tv_pass_score).visibility = View.VISIBLE
                        mView.findViewById<TextView>(R.id.tv_pass_score).text =
                            DensityUtils.formatScore(course.score) + "分"
                    }
                }
            }
            //判断是否是未开课程的样式
            applyItemStyle(status)

            // The listener is replaced on every bind, so a recycled row reports its current
            // subject, and view is read at click time.
            mView.setOnClickListener(View.OnClickListener {
                if (view != null) {
                    view!!.onCourseClick(course)
                }
            })
        }

        /**
         * Not started gets 20dp side margins, 5dp top and bottom margins and a 100dp height. Other
         * statuses get 15dp sides (5dp * 3), no vertical margin and the height from inflation.
         */
        private fun applyItemStyle(subjectStatus: Int) {
            val left_margin = DensityUtils.dp2px(mView.getContext(), 20f).toInt()
            // top_margin * 3 below gives the 15dp side margin; for example, 30px when 5dp converts
            // to 10px.
            val top_margin = DensityUtils.dp2px(mView.getContext(), 5f).toInt()
            val course = mView.findViewById<LinearLayout>(R.id.ll_item_course)
            // The cast holds only while ll_item_course is the inflated root, since only the root
            // receives RecyclerView.LayoutParams from its parent.
            val layoutParams = course.getLayoutParams() as RecyclerView.LayoutParams
            if (subjectStatus == 0) {
                //未开课程
                //设置margin
                layoutParams.setMargins(left_margin, top_margin, left_margin, top_margin)
                layoutParams.height = DensityUtils.dp2px(mView.getContext(), 100f).toInt()
                course.setBackground(
                    mView.getResources().getDrawable(R.drawable.bg_un_start_cpurse)
                )
            } else {
                //非未开课程
                layoutParams.setMargins(
                    top_margin * 3,
                    0,
                    top_margin * 3,
                    0
                )
                layoutParams.height = defaultHeight
                course.setBackground(
                    mView.getResources().getDrawable(R.drawable.study_plan_item_bg)
                )
            }
            // Reassigning the params makes the view apply the changed margins and height.
            course.setLayoutParams(layoutParams)
        }
    }

    /**
     * Each new holder re-checks the parent's context, so view follows whichever screen hosts the
     * list.
     */
    override fun onCreateContentViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.getContext())
            .inflate(R.layout.course_list_term_item_new, parent, false)
        if (parent?.getContext() is CourseListContract.View) {
            this.view = parent.getContext() as CourseListContract.View
        }
        // Building the holder reads ll_item_course's height, so the inflated layout must contain
        // that id.
        return CourseItemHolder(view)
    }

    override fun onBindContentViewHolder(
        holder: CourseItemHolder?,
        position: Int
    ) {
        // A null or empty list binds nothing; otherwise position is assumed to lie within
        // subjects.
        if (CollectionUtils.isEmpty(subjects)) return
        holder?.bind(subjects!![position])
    }
}
