/*
 * Supplies one of five list images for a row position, cycling so that position 7 gets index 2,
 * mall_list_3. A single lazily created instance holds the id list.
 */
package com.bradaria.mall.mall

import androidx.annotation.DrawableRes
import com.bradaria.mall.R

class MallResourceHelper private constructor() {

    private val resourceIds = ArrayList<Int>()

    @DrawableRes
    fun getResourceId(position: Int): Int {
        // The modulus relies on init adding exactly five ids.
        return resourceIds[position % 5]
    }

    companion object {
        val INSTANCE by lazy { MallResourceHelper() }
    }

    init {
        resourceIds.add(R.drawable.mall_list_1)
        resourceIds.add(R.drawable.mall_list_2)
        resourceIds.add(R.drawable.mall_list_3)
        resourceIds.add(R.drawable.mall_list_4)
        resourceIds.add(R.drawable.mall_list_5)
    }
}
