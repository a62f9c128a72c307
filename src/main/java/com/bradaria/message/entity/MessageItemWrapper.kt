package com.bradaria.message.entity

import com.bradaria.core.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * Generic over the payload type T of message_data, which defaults to null. messageId is a Long;
 * the other ids are Int. The JSON names are the snake_case ones.
 */
data class MessageItemWrapper<T>(@SerializedName("create_ts") var createTs: Int = 0,
                                 @SerializedName("message_data") var messageData: T? = null,
                                 @SerializedName("message_id") var messageId: Long = 0L,
                                 @SerializedName("message_type") var messageType: Int = 0,
                                 @SerializedName("sender_degree") var senderDegree: Int = 0,
                                 @SerializedName("sender_id") var senderId: Int = 0,
                                 @SerializedName("sender_name") var senderName: String? = null,
                                 @SerializedName("sender_type") var senderType: Int = 0) : BaseEntity
