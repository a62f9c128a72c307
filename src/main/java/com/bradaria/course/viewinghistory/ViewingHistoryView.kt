/*
 * Declares what the presenter can ask the viewing-history screen to show: the first list or empty
 * state, appended pages, paging end states and delete results, on top of BaseView's loading calls.
 */
package com.bradaria.course.viewinghistory

import com.bradaria.core.ui.base.BaseView
import com.bradaria.course.entity.CourseItemEntity

interface ViewingHistoryView : BaseView {
    /**
     * 显示观看历史列表
     */
    fun showHistories(histories: List<CourseItemEntity>)

    /**
     * 显示空的观看历史列表
     */
    fun showEmpty()

    fun showNoMore()
    fun showRefreshing()
    fun showLoadError()
    fun showLoadMoreError()
    fun appendHistories(histories: List<CourseItemEntity>)
    fun showLoadMoreEnd()
    fun showDeleteSuccess()
    fun showDeleteError()
}
