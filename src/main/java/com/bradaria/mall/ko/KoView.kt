package com.bradaria.mall.ko

import com.bradaria.mall.entity.KoGoodsEntity

/**
 * Implemented by the home page strip of free KO classes.
 */
interface KoView {
    fun showGoods(goods: List<KoGoodsEntity>)
    fun hideLayout()
}
