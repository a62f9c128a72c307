/*
 * Adds loading, end-of-data, load-error and load-more states to the list view.
 */
package com.bradaria.bbs.send

interface AtUserView : AtUserListView {
    override fun showLoading()

    fun showNoMoreData()

    fun showLoadError()

    fun enableLoadMore()
}
