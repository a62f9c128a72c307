/*
 * Contract for presenters that fetch data on request and can release their view.
 */
package com.bradaria.bbs.send

interface DataPresenter {
    fun getData()

    fun detach()
}
