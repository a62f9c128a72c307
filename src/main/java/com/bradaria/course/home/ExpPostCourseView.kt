/*
 * Shows a course card with two actions from PostCourseViewModel: opening the full course list, or
 * playing the course's replay. The view binds both the view model and the course to the layout.
 * The view model holds only the context. onPointCourseClick receives the course as an argument.
 */
package com.bradaria.course.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradaria.core.BaseViewModel
import com.bradaria.core.Navigator
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.ViewExpRecordBinding
import com.bradaria.course.entity.FreeCourseEntity
import com.bradaria.course.ui.free.FreeCourseListActivity

@SuppressLint("ViewConstructor")
class ExpPostCourseView(context: Context, var course: FreeCourseEntity) : FrameLayout(context) {

    var binding: ViewExpRecordBinding
    var vModel: PostCourseViewModel

    init {
        binding = ViewExpRecordBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        vModel =
            PostCourseViewModel(context)
        binding.setPostCourse(vModel)
        binding.setCourse(course)
    }

    class PostCourseViewModel(private val context: Context?) : BaseViewModel {

        /**
         * Sends the tracking event first. It then starts FreeCourseListActivity only if context is
         * not null.
         */
        fun openCourseList() {
            EventTracker.track(
                context,
                "Click_alllessons",
                "newhomepage",
                UserUtils.getChannel(context)
            )
            if (context != null) {
                context.startActivity(Intent(context, FreeCourseListActivity::class.java))
            }
        }

        /**
         * A null or empty course.endTime shows a warning and returns before tracking. Otherwise
         * the lesson player opens with course.endTime, course.coverUrl, course.totalLessons and
         * course.subjectName. The arguments are the same as in the replay branch of ExpCourseView.
         */
        fun onPointCourseClick(course: FreeCourseEntity) {
            if (TextUtils.isEmpty(course.endTime)) {
                ToastUtils.showWarning(context, warning = R.raw.json_warning, tag = "视频正在录制中，敬请期待！")
                return
            }

            EventTracker.track(
                context,
                "Click_relpayclass",
                "newhomepage",
                UserUtils.getChannel(context)
            )
            Navigator.openLessonPlayer(
                course.endTime,
                course.coverUrl,
                course.totalLessons.toLong(),
                "",
                true,
                0,
                4,
                0,
                "",
                course.subjectName,
                "POINT",
                false,
                "",
                false
            )
        }

    }

}
