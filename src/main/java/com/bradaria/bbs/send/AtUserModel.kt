/*
 * Contract for a paged user search that reports each page, and whether it is the last, through a
 * callback.
 */
package com.bradaria.bbs.send

import com.bradaria.core.span.at.AtUserEntity

interface AtUserModel {
    fun search(searchKey: String, callback: AtUserModelCallback)

    fun loadNextPage(callback: AtUserModelCallback)

    fun cancelRequests()

    interface AtUserModelCallback {
        // lastPage tells the caller whether to offer loading more.
        fun onLoaded(result: List<AtUserEntity>, lastPage: Boolean)
        fun onError(e: Exception?)
    }
}
