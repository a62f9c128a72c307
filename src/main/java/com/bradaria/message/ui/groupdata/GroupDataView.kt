/*
 * Callbacks from a group data presenter: showFirstPage and appendData deliver pages, showContent,
 * showEmpty and showNetworkError switch the visible panel, and resetLoading clears the paging
 * flag.
 */
package com.bradaria.message.ui.groupdata

import com.bradaria.message.entity.GroupDataEntity
import com.bradaria.message.entity.MessageItemWrapper

interface GroupDataView {

    fun resetLoading()
    fun appendData(dataList: List<MessageItemWrapper<GroupDataEntity>>)
    fun showFirstPage(dataList: List<MessageItemWrapper<GroupDataEntity>>)
    fun showNetworkError()
    fun showNoMoreData()
    fun showContent()
    fun showEmpty()

}
