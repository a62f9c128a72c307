/*
 * Gson type token for reading a JSON array into a list of ResourceInfo.
 */
package com.bradaria.app.ui.setting.goods

import com.bradaria.core.greendao.entity.ResourceInfo
import com.google.gson.reflect.TypeToken

class AddressListType internal constructor() : TypeToken<List<ResourceInfo>>()
