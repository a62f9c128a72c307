/*
 * The view side of HomeExperienceViewModel. The view model decides what to show, and each
 * ViewCallback method appends a new child to binding.container, so the section is built in the
 * order of the calls. clearViews cancels running countdowns and empties the container before each
 * render. One shared onTimeEnd listener is given to course and pre-course views, and it re-renders
 * the view model's current courseList when a countdown ends. The EventBus registration made in
 * init is undone in onDetach.
 */
package com.bradaria.course.home

import android.content.Context
import android.view.LayoutInflater
import com.bradaria.core.HeaderViewImpl
import com.bradaria.course.databinding.LayoutHomeExperienceBinding
import com.bradaria.course.entity.FreeCourseEntity

class HomeExperienceLayout(context: Context) : HeaderViewImpl(context),
        HomeExperienceViewModel.ViewCallback {
    var binding: LayoutHomeExperienceBinding
    var vModel: HomeExperienceViewModel
    var onTimeEnd: OnTimeEndListener

    init {
        binding = LayoutHomeExperienceBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        // this is handed over while init is still running, because the view model's own init may
        // already start a fetch whose response calls back here.
        vModel = HomeExperienceViewModel(context, this)
        vModel.register()
        binding.vModel = vModel
        // courseList is read when the listener fires, so it re-renders the latest fetch result
        // rather than the list present at construction.
        onTimeEnd = object  : OnTimeEndListener{
            override fun onTimeEnd() {
                vModel.render(vModel.courseList)
            }

        }
    }

    override fun showTitle(label: String) {
        val view = ExpTitleView(context, label)
        binding.container.addView(view)
    }

    override fun showPreCourse(course: FreeCourseEntity) {
        val view = ExpPreCourseView(context, course, onTimeEnd)
        binding.container.addView(view)
    }

    override fun showCard() {
        binding.container.addView(ExpCardView(context))
    }

    override fun showReviews(list: ArrayList<FreeCourseEntity?>) {
        val view = ExpReviewView(context, list)
        binding.container.addView(view)
    }

    override fun showCourse(course: FreeCourseEntity) {
        val view = ExpCourseView(context, course, onTimeEnd)
        binding.container.addView(view)
    }

    override fun showPostCourse(course: FreeCourseEntity) {
        val view = ExpPostCourseView(context, course)
        binding.container.addView(view)
    }

    override fun clearViews() {
        // Removed views are never shown again, so their countdowns end with them.
        cancelCountdowns()
        binding.container.removeAllViews()
    }

    /**
     * Only ExpCourseView and ExpPreCourseView children have countdowns to stop; any other child is
     * passed over.
     */
    private fun cancelCountdowns() {
        for (i in 0 until binding.container.childCount) {
            val view = binding.container.getChildAt(i)
            if (view is ExpCourseView) view.vModel.cancelCountdown()
            if (view is ExpPreCourseView) view.vModel.cancelCountdown()
        }
    }

    override fun showMore() {
        val view = ExpMoreView(context)
        binding.container.addView(view)
    }

    override fun onDetach() {
        // Countdowns are stopped and the EventBus subscription dropped, so a detached layout gets
        // no province-change refetches.
        cancelCountdowns()
        vModel.unregister()
    }

    override fun reset() {
        // guards against a call before vModel is assigned
        vModel?.fetchCourses()
    }

    interface OnTimeEndListener {
       fun onTimeEnd()
    }
}
