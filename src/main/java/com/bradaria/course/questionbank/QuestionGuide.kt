package com.bradaria.course.questionbank

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView

/**
 * Shows the how-to overlay once per question type (the types flagged true) while the screen is
 * open; a tap on the overlay hides it.
 */
object QuestionGuide {

    fun showGuide(guideView: ImageView, questionType: String, context: Context, flags: HashMap<String, Boolean>, delay: Long) {
        if (flags[questionType] != true) {
            return
        }
        flags[questionType] = false
        Handler().postDelayed({
            guideView.visibility = View.VISIBLE
            guideView.setOnClickListener { it.visibility = View.GONE }
        }, delay)
    }
}
