/*
 * Lists what the viewing-history screen asks of its presenter: first load, paging, refresh,
 * deletion and detaching the view.
 */
package com.bradaria.course.viewinghistory

import com.bradaria.course.entity.CourseItemEntity

interface ViewingHistoryPresenter {
    fun detach()
    fun loadHistories()
    fun loadMoreHistories()
    fun refreshHistories()
    fun deleteHistories(histories: List<CourseItemEntity>)
}
