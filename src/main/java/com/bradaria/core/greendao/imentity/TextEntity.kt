package com.bradaria.core.greendao.imentity

import com.bradaria.core.BaseEntity

/**
 * Only text holds state; setIndex and setPayload discard their arguments.
 */
class TextEntity : BaseEntity {
    var text: String? = null

    override fun setIndex(index: Int) {

    }

    override fun setPayload(payload: ByteArray?) {
    }
}
