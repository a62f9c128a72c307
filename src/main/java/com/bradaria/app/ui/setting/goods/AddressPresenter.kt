/*
 * Contract the address screen calls to load its data and submit edits.
 */
package com.bradaria.app.ui.setting.goods

import com.bradaria.core.greendao.entity.ResourceInfo

/**
 * 收货地址的加载与保存
 */
interface AddressPresenter {
    fun load()
    fun save(dueAddress: ResourceInfo)
}
