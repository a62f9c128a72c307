/*
 * One row of the replay list: it inflates ItemExpReviewBinding into this frame and binds the
 * course together with a ReviewItemViewModel, which acts as the click listener. The view model
 * holds the row's section label. When openCourse runs, it either shows a "not ready" warning or
 * tracks the click and passes the course fields to Navigator.openLessonPlayer.
 */
package com.bradaria.course.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ObservableField
import com.bradaria.core.BaseViewModel
import com.bradaria.core.Navigator
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.R
import com.bradaria.course.databinding.ItemExpReviewBinding
import com.bradaria.course.entity.FreeCourseEntity

@SuppressLint("ViewConstructor")
class ExpReviewItemView(context: Context, course: FreeCourseEntity, index: String) :
        FrameLayout(context) {
    var binding: ItemExpReviewBinding
    var vModel: ReviewItemViewModel

    init {
        // Inflated without a parent, so the root is attached by the explicit addView call below.
        binding = ItemExpReviewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        vModel = ReviewItemViewModel(context)
        // The caller's label replaces the default before the binding is wired, so the layout never
        // binds the default text.
        vModel.index.set(index)
        binding.setClickListener(vModel)
        binding.setCourse(course)
    }

    class ReviewItemViewModel(private val context: Context?) : BaseViewModel {

        /**
         * The default label holds only until init overwrites it with the index passed to the
         * constructor.
         */
        val index = ObservableField("第一节")

        fun openCourse(course: FreeCourseEntity) {
            // TextUtils.isEmpty is true for both null and "", so a course without endTime gets the
            // warning toast and no tracking or navigation.
            if (TextUtils.isEmpty(course.endTime)) {
                ToastUtils.showWarning(
                    context,
                    R.raw.json_warning,
                    "视频正在录制中，敬请期待！"
                )
                return
            }
            // The click is tracked only for courses that passed the endTime check, and it is
            // tracked before the player opens.
            EventTracker.track(context, "Click_relpayclass", "newhomepage", AccountUtils.getUserId(context))
            // endTime is the first argument, coverUrl the second, and totalLessons is widened to
            // Long; every other argument is a constant shared by all rows.
            Navigator.openLessonPlayer(course.endTime, course.coverUrl,
                course.totalLessons.toLong(), "", true, 0, 4,
                0, "16bit", course.subjectName, "POINT",
                false, "talk-fun", false)
        }
    }
}
