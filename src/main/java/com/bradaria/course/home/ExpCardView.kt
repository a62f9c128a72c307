/*
 * Builds a home-screen card whose bound view model, when clicked, logs a tracking event with the
 * user's channel and then starts FreeLearnVideoActivity. The view inflates its layout, gives the
 * binding a CardViewModel and attaches the root to itself.
 */
package com.bradaria.course.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradaria.core.BaseViewModel
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.databinding.ViewExpCardBinding
import com.bradaria.course.ui.free.learn.FreeLearnVideoActivity

class ExpCardView(context: Context) : FrameLayout(context) {

    var binding: ViewExpCardBinding
    var vModel: CardViewModel

    init {
        binding = ViewExpCardBinding.inflate(LayoutInflater.from(context), this, false)
        vModel = CardViewModel(context)
        binding.setCard(vModel)
        addView(binding.root)
    }

    class CardViewModel(private val context: Context) : BaseViewModel {

        /**
         * The tracking call runs before the launch, so the event is already recorded if
         * startActivity throws.
         */
        fun openFreeLearn() {
            EventTracker.track(
                context,
                "Click_order",
                "newhomepage",
                UserUtils.getChannel(context)
            )
            context.startActivity(Intent(context, FreeLearnVideoActivity::class.java))
        }

    }

}
