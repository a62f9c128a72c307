/*
 * A blank placeholder question fragment that draws nothing and sets no title.
 */
package com.bradaria.course.questionbank.questionfragments

import android.os.Bundle
import com.bradaria.course.questionbank.BaseWorkFragment

/**
 * 空白占位Fragment
 */
class SpaceFragment : BaseWorkFragment() {

    override fun updateTitle(score: String) {

    }

    override fun isCurrentQuestion(): Boolean {
        // Checks loading first, and reports false rather than reading a missing question.
        val loaded = isQuestionLoaded()
        if (!loaded) return false
        return questionEntity().sequence == currentIndex()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isQuestionLoaded()) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
