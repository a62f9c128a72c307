package com.bradaria.app.ui.learn

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.MockOrTikuEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew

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

    fun updateLessons(
        lessons: List<LessonEntity>,
        subjectEntity: SubjectEntityNew?,
        packageId: Int,
        isPaid: Int,
        packageName: String,
        orderDetailId: Int
    ) {
        this.lessons = lessons.toMutableList()
        subject = subjectEntity
        notifyDataSetChanged()
    }

    private fun itemCount(): Int = items?.size ?: 0

    private fun hasLessons(): Boolean = lessons.isNotEmpty()

    override fun getItemCount(): Int =
        itemCount() + (if (hasLessons()) 1 + lessons.size else 0) + 1

    override fun getItemViewType(position: Int): Int {
        val tasks = itemCount()
        return when {
            position < tasks -> TYPE_TASK
            position == itemCount - 1 -> TYPE_CALENDAR
            position == tasks -> TYPE_TITLE
            else -> TYPE_LESSON
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnTaskBaseHolder<*> =
        when (viewType) {
            TYPE_TASK -> QuestionBankHolder(parent)
            TYPE_TITLE -> AllCourseTitleHolder(parent)
            TYPE_LESSON -> AllCourseHolder(parent)
            else -> ShowCourseCalendarHolder(parent)
        }

    override fun onBindViewHolder(holder: LearnTaskBaseHolder<*>, position: Int) {
        when (holder) {
            is QuestionBankHolder -> holder.bind(items?.get(position))
            is AllCourseTitleHolder -> {
                holder.bind(lessons.firstOrNull())
                holder.setCourseCount(lessons.size, true)
            }
            is AllCourseHolder -> {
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
    }
}
