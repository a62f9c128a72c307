/*
 * View contract for showing a user list, an empty state or a search error.
 */
package com.bradaria.bbs.send

import com.bradaria.core.span.at.AtUserEntity
import com.bradaria.core.ui.base.BaseView

interface AtUserListView : BaseView {
    fun showUsers(users: List<AtUserEntity>)

    fun showSearchError()

    fun showEmpty()
}
