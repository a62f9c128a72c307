/*
 * Collects event parameters and identity values, which logAction copies into SlogData. put chains
 * and fills only params.
 */
package com.bradaria.core.utils.slog

class ParamMap {

    val params: MutableMap<String, Any> = HashMap()
    val identity: MutableMap<String,Any> = HashMap()

    fun put(key: String, value: Any): ParamMap {
        params[key] = value
        return this
    }
}
