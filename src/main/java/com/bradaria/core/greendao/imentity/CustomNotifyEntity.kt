package com.bradaria.core.greendao.imentity

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * A custom notification carried by an IM message: its kind and its content (the message data is a
 * JSON object with "type" and "content").
 */
data class CustomNotifyEntity(var type: Int = 0, var content: String? = null) : Serializable {

    companion object {
        /**
         * Reads a notification from the message data; data that is not such a JSON object gives null.
         */
        fun parse(data: String?): CustomNotifyEntity? {
            if (data.isNullOrEmpty()) return null
            return try {
                val json = JSONObject(data)
                CustomNotifyEntity(json.optInt("type"), json.optString("content"))
            } catch (e: JSONException) {
                null
            }
        }
    }
}
