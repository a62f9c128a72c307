/*
 * Builds the rows of one subject page from three parts: the task items, an optional lesson block
 * and a closing calendar row. getItemViewType maps a position to a row kind, and
 * onCreateViewHolder makes the matching holder. onBindViewHolder feeds each holder a task item,
 * the subject or a lesson by offset. updateLessons replaces lessons and subject and redraws all
 * rows.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.course.ui.vip.newcoursedownload.CourseDownloadingActivity

/**
 * Rows of one subject page on the study tab: the subject's task entries first, then the lesson
 * list under its title row, and the class-schedule entry last.
 */
class LearnLessonAdapter(
    private val context: Context?,
    private var items: List<MockOrTikuEntity>?,
    private var lessons: MutableList<LessonEntity>
) : RecyclerView.Adapter<LearnTaskBaseHolder<*>>() {

    private var subject: SubjectEntityNew? = null
    /**
     * Read when the download button is tapped, so the latest value from updateLessons is used.
     */
    private var orderDetailId = 0

    fun updateLessons(
        lessons: List<LessonEntity>,
        subjectEntity: SubjectEntityNew?,
        packageId: Int,
        isPaid: Int,
        packageName: String,
        orderDetailId: Int
    ) {
        // Copied, so later changes to the caller's list leave the rows alone until the next
        // update.
        this.lessons = lessons.toMutableList()
        subject = subjectEntity
        this.orderDetailId = orderDetailId
        notifyDataSetChanged()
    }

    private fun itemCount(): Int = items?.size ?: 0

    private fun hasLessons(): Boolean = lessons.isNotEmpty()

    override fun getItemCount(): Int =
        itemCount() + (if (hasLessons()) 1 + lessons.size else 0) + 1

    override fun getItemViewType(position: Int): Int {
        val tasks = itemCount()
        return when {
            position < tasks -> taskType(items?.get(position))
            // itemCount here is the total from getItemCount. The calendar check comes before the
            // title check because, with no lessons, the slot after the tasks is the last row and
            // must be the calendar.
            position == itemCount - 1 -> TYPE_CALENDAR
            position == tasks -> TYPE_TITLE
            else -> TYPE_LESSON
        }
    }

    /** The card of a task entry, by the kind its title names; any other entry is a question bank. */
    private fun taskType(item: MockOrTikuEntity?): Int = when (item?.title) {
        "模考" -> TYPE_MOCK
        "预测" -> TYPE_SCORE
        "打卡" -> TYPE_PUNCH
        else -> TYPE_TASK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnTaskBaseHolder<*> =
        when (viewType) {
            TYPE_TASK -> QuestionBankHolder(parent)
            TYPE_MOCK -> MockExamHolder(parent)
            TYPE_SCORE -> EstimateScoreHolder(parent)
            TYPE_PUNCH -> StudyPunchHolder(parent)
            TYPE_TITLE -> AllCourseTitleHolder(parent).also {
                // The listener reads subject and orderDetailId at click time, not at creation, and
                // falls back to 0 or empty strings when no subject is set.
                it.listener = object : AllCourseTitleHolder.OnDownloadClickListener {
                    override fun onDownloadClick() {
                        context?.startActivity(CourseDownloadingActivity.newIntent(context, subject?.subjectId ?: 0, orderDetailId,
                            subject?.description ?: "", subject?.coverUrl ?: "", subject?.subjectName ?: "", 0))
                    }
                }
            }
            TYPE_LESSON -> AllCourseHolder(parent)
            else -> ShowCourseCalendarHolder(parent)
        }

    override fun onBindViewHolder(holder: LearnTaskBaseHolder<*>, position: Int) {
        when (holder) {
            is QuestionBankHolder -> holder.bind(items?.get(position))
            is MockExamHolder -> {
                holder.subjectEntity = subject
                holder.bind(items?.get(position))
            }
            is EstimateScoreHolder -> {
                holder.setSubject(subject)
                holder.bind(items?.get(position))
            }
            is StudyPunchHolder -> holder.bindHolder(items?.get(position))
            is AllCourseTitleHolder -> {
                holder.setCourseCount(lessons.size, true)
                holder.bind(lessons.firstOrNull())
            }
            is AllCourseHolder -> {
                // The lesson index skips the task rows and the title row; in the example above,
                // position 3 gives index 0.
                val index = position - itemCount() - 1
                holder.setPosition(index)
                holder.setSourcePage("study_page")
                holder.bindLessonData(lessons[index])
            }
            is ShowCourseCalendarHolder -> holder.bindHolder(null)
        }
    }

    companion object {
        private const val TYPE_TASK = 0
        private const val TYPE_TITLE = 1
        private const val TYPE_LESSON = 2
        private const val TYPE_CALENDAR = 3
        private const val TYPE_MOCK = 4
        private const val TYPE_SCORE = 5
        private const val TYPE_PUNCH = 6
    }
}
