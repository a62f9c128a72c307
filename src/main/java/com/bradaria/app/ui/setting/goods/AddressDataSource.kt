/*
 * Loads the stored address and saves an edited one, reporting each outcome through a
 * ResultCallback.
 */
package com.bradaria.app.ui.setting.goods

import com.bradaria.core.greendao.entity.ResourceInfo

interface AddressDataSource {
    fun loadAddresses( callback: ResultCallback<ResourceInfo>)

    fun saveAddress( dueAddress: ResourceInfo,  callback: ResultCallback<String>)
}
