/*
 * Drives the viewing-history screen by fetching pages from ViewingHistoryRepository and passing
 * the results to a nullable ViewingHistoryView. One loading flag covers all three fetch methods,
 * so a call made while a fetch is pending is dropped. The fetch methods share the page counter:
 * loadHistories resets it to 1, and each successful fetch advances it, so later calls request the
 * next page. After detach the view is null and all view calls are null-safe, so late results are
 * dropped.
 */
package com.bradaria.course.viewinghistory

import android.content.Context
import com.bradaria.core.api.ResultCallback
import com.bradaria.course.entity.CourseItemEntity

class ViewingHistoryPresenterImpl(
    private var view: ViewingHistoryView?,
    context: Context
) : ViewingHistoryPresenter {
    /**
     * Set before each fetch and cleared in both its success and failure callbacks.
     */
    private var loading = false
    private val repository: ViewingHistoryRepository =
        ViewingHistoryRepository(context.applicationContext)

    // 页码
    private var page = 1
    /**
     * Also used by refreshHistories to detect a short, final page.
     */
    private val pageSize = 20

    override fun detach() {
        view = null
    }

    /**
     * Starts again from page 1 without showing a loading state; on failure only the flag is
     * cleared and the view is left unchanged.
     */
    override fun loadHistories() {
        if (!loading) {
            loading = true
            page = 1
            repository.fetchRecords(page, pageSize, object : ResultCallback<List<CourseItemEntity>> {
                override fun onSuccess(result: List<CourseItemEntity>) {
                    view?.hideLoading()
                    if (result.isEmpty()) {
                        view?.showEmpty()
                    } else {
                        view?.showHistories(result)
                    }
                    loading = false
                    // After the first page, page becomes 2 for the next fetch.
                    page++
                }

                override fun onFailure(e: Exception) {
                    loading = false
                }
            })
        }
    }

    /**
     * Fetches the current page without resetting it; an empty result shows the empty state, and a
     * failure shows a load error.
     */
    override fun loadMoreHistories() {
        if (!loading) {
            loading = true
            view?.showLoading()
            repository.fetchRecords(page, pageSize, object : ResultCallback<List<CourseItemEntity>> {
                override fun onSuccess(result: List<CourseItemEntity>) {
                    view?.hideLoading()
                    if (result.isEmpty()) {
                        view?.showEmpty()
                    } else {
                        // 加载成功
                        view?.showHistories(result)
                    }
                    loading = false
                    page++
                }

                override fun onFailure(e: Exception) {
                    view?.hideLoading()
                    view?.showLoadError()
                    loading = false
                }
            })
        }
    }

    /**
     * Appends the fetched page to the list. For a full page of 20 it reports showLoadMoreEnd, for
     * 7 items it appends and then reports showNoMore, and for 0 items it only reports showNoMore.
     */
    override fun refreshHistories() {
        if (!loading) {
            loading = true
            view?.showRefreshing()
            repository.fetchRecords(page, pageSize, object : ResultCallback<List<CourseItemEntity>> {
                override fun onSuccess(result: List<CourseItemEntity>) {
                    if (result.isEmpty()) {
                        view?.showNoMore()
                    } else {
                        view?.appendHistories(result)
                        if (result.size < pageSize) {
                            view?.showNoMore()
                        } else {
                            view?.showLoadMoreEnd()
                        }
                    }
                    loading = false
                    // Advances even when the page came back empty.
                    page++
                }

                override fun onFailure(e: Exception) {
                    view?.showLoadMoreError()
                    loading = false
                }
            })
        }
    }

    /**
     * Does not use the loading flag or the page counter, so it can run while a fetch is pending.
     */
    override fun deleteHistories(histories: List<CourseItemEntity>) {
        view?.showLoading()
        repository.deleteRecords(histories, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                view?.showDeleteSuccess()
                view?.hideLoading()
            }

            override fun onFailure(e: Exception) {
                view?.showDeleteError()
                view?.hideLoading()
            }
        })
    }

}
