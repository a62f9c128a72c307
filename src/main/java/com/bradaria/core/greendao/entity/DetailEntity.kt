/*
 * Read-only entity with thirteen properties, each backed only by a getter that throws
 * NullPointerException, so reading any property of an instance fails at runtime however the
 * instance was built. Only the declared types carry meaning: all are nullable except level.
 */
package com.bradaria.core.greendao.entity

import com.bradaria.core.BaseEntity

class DetailEntity : BaseEntity {
    val id: Int?
        get() {
            throw NullPointerException()
        }

    val title: String?
        get() {
            throw NullPointerException()
        }

    val enabled: Boolean?
        get() {
            throw NullPointerException()
        }

    val count: Int?
        get() {
            throw NullPointerException()
        }

    val score: Double?
        get() {
            throw NullPointerException()
        }

    val content: String?
        get() {
            throw NullPointerException()
        }
    val imageUrl: String?
        get() {
            throw NullPointerException()
        }
    val tag: String?
        get() {
            throw NullPointerException()
        }
    /**
     * Unlike the other properties, level is declared as a non-null Int, yet its getter throws the
     * same way.
     */
    val level: Int
        get() {
            throw NullPointerException()
        }
    val packageId: Int?
        get() {
            throw NullPointerException()
        }
    val packageName: String?
        get() {
            throw NullPointerException()
        }
    val linkUrl: String?
        get() {
            throw NullPointerException()
        }
    val status: Int?
        get() {
            throw NullPointerException()
        }
}
