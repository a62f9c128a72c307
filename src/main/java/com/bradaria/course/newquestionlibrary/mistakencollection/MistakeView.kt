package com.bradaria.course.newquestionlibrary.mistakencollection

import android.content.Context
import com.bradaria.course.entity.SectionGroup
import com.bradaria.course.entity.TitledGroup

/**
 * A page of the mistake book or the favourites, as MistakePresenter reports to it.
 */
interface MistakeView {
    fun currentContext(): Context?

    fun showContent()

    fun showSections(data: List<SectionGroup>)

    fun showEmpty()

    fun showData(data: List<TitledGroup>)

    fun showNetworkError()
}
