package com.bradaria.app.ui.setting.goods

import com.bradaria.core.greendao.entity.ResourceInfo

/**
 * Supplies List<ResourceInfo> as the target type when parsing addresses.
 */
class AddressListType internal constructor() : c.h.a.z.a_2<List<ResourceInfo>>()
