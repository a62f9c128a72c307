package com.bradaria.core.greendao.entity

import com.bradaria.core.BaseEntity

/**
 * Every getter here throws NullPointerException when read, so callers must never access these
 * properties.
 */
class StubEntity : BaseEntity {
    val id: Int?
        get() {
            throw NullPointerException()
        }

    val name: String?
        get() {
            throw NullPointerException()
        }

    val count: Int?
        get() {
            throw NullPointerException()
        }

    val title: String?
        get() {
            throw NullPointerException()
        }

    val url: String?
        get() {
            throw NullPointerException()
        }

    val content: String?
        get() {
            throw NullPointerException()
        }
    val rank: Int?
        get() {
            throw NullPointerException()
        }
}
