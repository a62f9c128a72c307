/*
 * Declares tab, settings and item selection callbacks, each with an empty body here.
 */
package com.bradaria.mall.entity

class Listener {
    fun onTabSelected(index: Int) {}

    fun onSettingsChanged(settings: Settings?) {}

    fun onItemSelected(index: Int) {}
}
