/*
 * Builds one tracking event and serializes it. putParam and putIdentity fill two nested JSON
 * objects, and setSid may replace the default sid. build wraps all of this with fixed library
 * fields and a random five-digit value.
 */
package com.bradaria.core.utils.slog

import java.util.Random
import org.json.JSONObject

class SlogData(private var eid: String) {
    private val uidentity: JSONObject by lazy { JSONObject() }
    private val ps: JSONObject by lazy { JSONObject() }
    private var sid: String = "10061"

    /**
     * setSid and every put must happen before build, because each build reads the current values
     * into a new outer object.
     */
    fun build(): JSONObject {
        val data = JSONObject()
        data.put("use_server_time", true)
        data.put("ct", 200)
        data.put("lib", "android")
        data.put("lib_ver", "v1.0")
        data.put("stype", 100)
        data.put("sid", sid)
        data.put("project", "示例项目")
        data.put("r", randomDigits(5))
        data.put("uidentity", uidentity)
        data.put("eid", eid)
        data.put("ps", ps)

        return data
    }


    /**
     * Each position is a digit from 0 to 9 and leading zeros are kept, so 5 may give "04719". A
     * zero or negative i gives an empty string.
     */
    fun randomDigits(i: Int): String {
        val stringBuilder = java.lang.StringBuilder()
        val random = Random()
        for (index in 1..i) {
            stringBuilder.append(random.nextInt(10))
        }
        return stringBuilder.toString()

    }

    fun putParam(key: String, value: Any): SlogData {
        ps.put(key, value)
        return this
    }

    fun putIdentity(key: String, value: Any): SlogData {
        uidentity.put(key, value)
        return this
    }

    fun setSid(value: String) {
        sid = value
    }

    companion object Defaults
}
