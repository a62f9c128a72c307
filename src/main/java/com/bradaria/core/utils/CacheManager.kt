package com.bradaria.core.utils

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory hand-over of objects between screens, by key (for objects too big or not parcelable
 * for an Intent). Keys can be registered to an owner screen, and [removeActivity] drops all of an
 * owner's keys when that screen is done.
 */
class CacheManager private constructor() {

    private val values = ConcurrentHashMap<String, Any>()
    private val owners = ConcurrentHashMap<String, MutableSet<String>>()

    fun put(key: String?, value: Any?) {
        if (key == null) return
        if (value == null) values.remove(key) else values[key] = value
    }

    fun get(key: String?): Any? = if (key == null) null else values[key]

    fun remove(key: String?): Any? = if (key == null) null else values.remove(key)

    fun putString(key: String?, value: String?) = put(key, value)

    fun getString(key: String?): String? = get(key) as? String

    fun contains(key: String?): Boolean = key != null && values.containsKey(key)

    /** Ties [key] to [owner], so that [removeActivity] of the owner removes it. */
    fun register(owner: String, key: String) {
        owners.getOrPut(owner) { ConcurrentHashMap.newKeySet() }.add(key)
    }

    fun registerOwner(owner: String, key: String) = register(owner, key)

    fun addKey(owner: String, key: String) = register(owner, key)

    /** Removes every key registered to [owner]. */
    fun removeActivity(owner: String) {
        owners.remove(owner)?.forEach { values.remove(it) }
    }

    fun clear() {
        values.clear()
        owners.clear()
    }

    companion object {
        private val INSTANCE = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = INSTANCE

        @JvmStatic
        fun getInstance(context: Context?): CacheManager = INSTANCE
    }
}
