/*
 * The parsed paySingle response. PayCallback reads only payParam, which is a string for Alipay and
 * an object for WeChat.
 */
package com.bradaria.core.utils.pay

import com.google.gson.JsonElement
import com.bradaria.core.BaseEntity

data class PayResponse(
    private val actionType: String? = null,
    private val payMethodCode: String? = null,
    val payParam: JsonElement? = null,
    val payUrl: String? = null
) : BaseEntity
