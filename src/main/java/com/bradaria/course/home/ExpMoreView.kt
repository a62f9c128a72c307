/*
 * Shows a home-screen entry that, when tapped, logs a tracking event and opens
 * FreeCourseListActivity. The view inflates and attaches its layout and binds a MoreViewModel.
 */
package com.bradaria.course.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradaria.core.BaseViewModel
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.databinding.ViewExpMoreBinding
import com.bradaria.course.ui.free.FreeCourseListActivity

class ExpMoreView(context: Context) : FrameLayout(context) {

    var binding: ViewExpMoreBinding
    var vModel: MoreViewModel

    init {
        binding = ViewExpMoreBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        vModel =
            MoreViewModel(context)
        binding.setData(vModel)
    }

    class MoreViewModel(private val context: Context?) : BaseViewModel {

        /**
         * The event is sent even when context is null; in that case only the activity launch is
         * skipped.
         */
        fun openAllLessons() {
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

    }
}
