package com.bradaria.mall.ko

/**
 * loadGoods(refresh): refresh is true when the home page is pulled to refresh.
 */
interface KoPresenter {
    fun loadGoods(refresh: Boolean)
    fun detach()
}
