/*
 * Loads a user's post records page by page for the teacher page's posts tab and publishes each
 * outcome as LiveData: a page of records, an empty first page, the end of the list or a failure.
 * page moves forward before each request and steps back on failure, so the next loadPosts asks for
 * the same page again. A reply may also carry userInfo, which is kept for the tab.
 */
package com.bradaria.bbs.user.profile.teacher.vmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback
import com.bradaria.core.greendao.entity.AlbumRecord
import com.bradaria.core.greendao.entity.PersonDetailEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * Pages through a teacher's posts. page is the last page asked for, stepped back when that request
 * fails; loadPosts asks for the next.
 */
class TPFilePostFragmentVModel : ViewModel() {
    val postList = MutableLiveData<List<AlbumRecord>>()
    val requestState = MutableLiveData<Boolean>()
    val noMoreData = MutableLiveData<Boolean>()
    val loadFailed = MutableLiveData<Boolean>()
    val noData = MutableLiveData<Boolean>()
    var userInfo: PersonDetailEntity? = null
    /**
     * It is set here and cleared on every reply or error; loadPosts itself does not check it.
     */
    var isLoading = false
    var page = 0

    fun loadFirstPage(userId: String?) {
        // Resetting to 0 makes the request below ask for page 1.
        page = 0
        loadPosts(userId)
    }

    fun loadPosts(userId: String?) {
        isLoading = true
        // The page number is captured for this request, so the reply checks its own page, not one
        // a later call has moved page to.
        page++
        val pageNo = page
        val builder = HttpClient.post()
        // The path of a user's post records is assumed from the call's name.
        builder.url("mobile_um/personal_homepage/getUserAlbumRecords")
        builder.addParam("userId", userId)
        builder.addIntParam("pageNo", pageNo)
        builder.addIntParam("pageSize", PAGE_SIZE)
        builder.build().execute(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                isLoading = false
                // It is set to true on every reply, even an empty one.
                requestState.value = true
                response?.optJSONObject("userInfo")?.let { userInfo = PersonDetailEntity.parse(it) }
                val records = AlbumRecord.parseList(response?.optJSONArray("resultList"))
                // Only an empty first page counts as no data; an empty later page is still
                // published.
                if (pageNo == 1 && records.isEmpty()) {
                    noData.value = true
                    return
                }
                postList.value = records
                // With pageCount 3, the reply for page 3 sets noMoreData. A missing pageCount
                // reads as 0 and sets it on any page.
                if (pageNo >= (response?.optInt("pageCount") ?: 0)) {
                    noMoreData.value = true
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                isLoading = false
                // page steps back only if no later request has moved it on. If page 2 fails while
                // page is still 2, page becomes 1 and the next loadPosts asks for page 2 again.
                if (page == pageNo) page = pageNo - 1
                loadFailed.value = true
            }
        })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
