package com.bradaria.message.entity

import com.bradaria.core.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * Holds items of one payload type T for group_id. messageList defaults to null, not to an empty
 * list. The JSON names are the snake_case ones.
 */
data class MessageWrapper<T>(@SerializedName("group_id") var groupId: Int = 0,
                             @SerializedName("message_list") var messageList: List<MessageItemWrapper<T>>? = null) : BaseEntity
