/*
 * Runs paged loading and keyword search through one AtUserRemoteModel and pushes the results to an
 * AtUserView. Paging uses the model's stored keyword and page number, so loadUsers continues
 * whichever search ran last.
 */
package com.bradaria.bbs.send

import android.content.Context
import com.bradaria.core.span.at.AtUserEntity

class AtUserPresenter(
    context: Context,
    view: AtUserView?
) : AtPresenter {

    var view: AtUserView? = view
        private set

    val atUsers: MutableList<AtUserEntity> = ArrayList()

    private var model: AtUserModel? = AtUserRemoteModel(context)

    override fun loadUsers() {
        view?.showLoading()
        model?.loadNextPage(object : AtUserModel.AtUserModelCallback {
            override fun onLoaded(result: List<AtUserEntity>, lastPage: Boolean) {
                // Pages accumulate: each loaded page is appended, and the whole list so far is
                // shown again.
                atUsers.addAll(result)
                view?.showUsers(atUsers)
                if (lastPage) {
                    view?.showNoMoreData()
                } else {
                    view?.enableLoadMore()
                }
            }

            override fun onError(e: Exception?) {
                view?.showLoadError()
            }
        })
    }

    override fun searchUsers(searchKey: String) {
        model?.search(searchKey, object : AtUserModel.AtUserModelCallback {
            override fun onLoaded(result: List<AtUserEntity>, lastPage: Boolean) {
                // An empty result shows the empty state and leaves atUsers and the paging controls
                // as they were.
                if (result.isEmpty()) {
                    view?.showEmpty()
                } else {
                    view?.showUsers(result)
                    // Replaces the list with the first search page, so later loadUsers calls
                    // append the following pages to it.
                    atUsers.clear()
                    atUsers.addAll(result)
                    if (lastPage) {
                        view?.showNoMoreData()
                    } else {
                        view?.enableLoadMore()
                    }
                }
            }

            override fun onError(e: Exception?) {
                view?.showSearchError()
            }
        })
    }

    override fun detach() {
        model?.cancelRequests()
        // Once the view is null, late callbacks make no view calls.
        view = null
        atUsers.clear()
    }
}
