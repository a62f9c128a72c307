package com.bradaria.course.questionbank

import android.content.Context
import com.bradaria.course.exam.ExamRecordEntity

/** What ExamPresenter reports back to the answering screen. */
interface ExamPaperView {
    fun getContext(): Context

    fun onPaperLoaded(record: ExamRecordEntity?)

    fun setFavoriteState(fav: Boolean)

    fun showEmptyState(noData: Boolean)

    /** The whole paper was handed in. */
    fun onPaperRefreshed()
}
