/*
 * Loads a group's exercise papers page by page over HTTP POST and hands each page to the view.
 * refresh and loadMore both go through loadPage. A response or error is applied only if refresh
 * has not been called since the request was sent. Each response advances pageNo. A page shorter
 * than pageSize marks the list as finished. Error handling depends on whether the first page was
 * being fetched.
 */
package com.bradaria.message.ui.groupHomework

import com.bradaria.core.BaseEntity
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.FormResultCallback
import com.bradaria.message.entity.GroupHomeworkNewEntity
import okhttp3.Call

class GroupHomeworkPresenter(val mView: GroupHomeworkView): GroupHomeworkMarker {
    private val firstPage = 1
    /**
     * Page number the next request asks for. Only a current-sequence response advances it, so a
     * failed request leaves it unchanged and the same page is asked for again.
     */
    private var pageNo = firstPage
    private val pageSize = 20
    /**
     * Becomes true once a page comes back empty or shorter than pageSize; while true, loadMore
     * does nothing, and only refresh clears it.
     */
    private var loading = false
    /**
     * Bumped by every refresh so that callbacks belonging to earlier requests see a different
     * value and are ignored.
     */
    private var requestSeq = 0

    fun refresh(groupId: Int, studentId: Int) {
        loading = false
        pageNo = firstPage
        // Invalidates any request still in flight before the first page is fetched again.
        ++requestSeq
        mView.showLoadingFooter()
        loadPage(groupId ,studentId)
    }

    fun loadMore(groupId: Int, studentId: Int) {
        if (loading) {
            return
        }
        loadPage(groupId, studentId)
    }

    fun loadPage(groupId: Int, studentId: Int) {
        val params = HttpClient.post().apply {
            url(UrlConfig.getTikuUrl() + "/groupExercise/getGroupExercisePaperList")
            addParam("studentId", studentId)
            addParam("groupId", groupId)
            addParam("pageNo", pageNo)
            addParam("pageSize", pageSize)
        }.build()
        // Captured at send time and compared in both callbacks to drop stale results.
        val seq = requestSeq

        params.execute(object : FormResultCallback<HomeworkWrapper>() {
            override fun onResponse(response: HomeworkWrapper?, id: Int) {
                if (seq != requestSeq) {
                    return
                }
                // A first-page result goes to onHomeworkLoaded, which sets the list. Later pages
                // go to onMoreHomeworkLoaded, which appends.
                if (pageNo == firstPage) {
                    ++pageNo
                    mView.onRefreshFinished()

                    if (response?.groupPaperList.isNullOrEmpty()) {
                        loading = true
                        mView.showNoData()
                    } else {
                        // With pageSize 20, a first page of 12 items shows "no more data" and
                        // stops further paging, then still delivers the 12 items.
                        val size = response?.groupPaperList?.size?:0
                        if (size < pageSize) {
                            mView.showNoMoreData()
                            loading = true
                        }
                        mView.onHomeworkLoaded(response!!.groupPaperList)
                    }

                } else {
                    ++pageNo

                    val size = response?.groupPaperList?.size ?:0
                    if (size < pageSize) {
                        mView.showNoMoreData()
                        loading = true
                    }

                    // An empty later page only marks the end; nothing is appended.
                    if (!response?.groupPaperList.isNullOrEmpty()) {
                        mView.onMoreHomeworkLoaded(response!!.groupPaperList)
                    }
                }


            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                if (seq != requestSeq) {
                    return
                }
                // The no-network state is shown only when the first page fails; a failed later
                // page just ends the refresh indicator.
                if (pageNo == firstPage) {
                    mView.showNoNetwork()
                }
                mView.onRefreshFinished()
            }

        })
    }


    /**
     * Response body: the paper list may be null, which is treated the same as empty.
     */
    data class HomeworkWrapper(
            val groupId: Int?,
            val groupPaperList: List<GroupHomeworkNewEntity>?
    ) : BaseEntity
}
