package com.bradaria.message.ui.groupdata

/**
 * Fetches one page of group data; the activity passes 0 for the first page and the last item's
 * messageId after that.
 */
interface GroupDataPresenter {
    fun loadPage(groupId: Int, messageId: Long)
}
