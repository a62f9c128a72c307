/*
 * Contract for loading, searching and releasing a paged user list.
 */
package com.bradaria.bbs.send

interface AtPresenter {
    fun loadUsers()

    fun searchUsers(searchKey: String)

    fun detach()
}
