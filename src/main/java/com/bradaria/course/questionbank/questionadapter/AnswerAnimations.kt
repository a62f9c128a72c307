package com.bradaria.course.questionbank.questionadapter

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.R

/**
 * Looks of an option row by its state (plain, picked, right, wrong) in day or night mode, and the
 * result marks played once when a question is answered ("available").
 */
class AnswerAnimations private constructor(private val context: Context) {

    private fun night() = UserUtils.isNightMode(context)

    fun normalTextColor(): Int = if (night()) R.color.color_value_ffffff else R.color.color_value_333333

    fun highlightTextColor(): Int = R.color.color_value_ffffff

    fun normalBackground(): Int = if (night()) R.drawable.exam_card_no_answer_night else R.drawable.exam_card_no_answer

    fun selectedBackground(): Int = if (night()) R.drawable.exam_card_has_answer_night else R.drawable.exam_card_has_answer

    fun correctBackground(): Int = if (night()) R.drawable.exam_card_right_answer_night else R.drawable.exam_card_right_answer

    fun wrongBackground(): Int = if (night()) R.drawable.exam_card_right_error_night else R.drawable.exam_card_right_error

    fun correctAnimation(): Int = R.raw.json_complete

    fun wrongAnimation(): Int = R.raw.json_error

    /** Plays the mark from the start when the answer is new, else shows its last frame. */
    fun playResultAnimation(animation: Int, view: LottieAnimationView, available: Boolean) {
        view.setAnimation(animation)
        if (available) {
            view.playAnimation()
        } else {
            view.progress = 1f
        }
    }

    /** A new answer makes its row pulse once. */
    fun playItemAnimation(view: View, available: Boolean) {
        if (available) {
            view.scaleX = 0.95f
            view.scaleY = 0.95f
            view.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
        }
    }

    companion object {
        @Volatile
        private var instance: AnswerAnimations? = null

        @JvmStatic
        fun getInstance(context: Context): AnswerAnimations {
            return instance ?: synchronized(this) {
                instance ?: AnswerAnimations(context.applicationContext).also { instance = it }
            }
        }
    }
}
