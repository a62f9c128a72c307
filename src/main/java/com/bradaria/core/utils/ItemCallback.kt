package com.bradaria.core.utils

/**
 * A click on a list item.
 */
interface ItemCallback<T> {
    fun onItemClick(item: T?)
}
