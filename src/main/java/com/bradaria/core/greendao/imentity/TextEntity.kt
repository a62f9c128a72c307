package com.bradaria.core.greendao.imentity

import com.bradaria.core.BaseEntity

/**
 * Carries a single nullable text value as a BaseEntity.
 */
class TextEntity : BaseEntity {
    var text: String? = null

    fun setIndex(index: Int) {

    }

    fun setPayload(payload: ByteArray?) {
    }
}
