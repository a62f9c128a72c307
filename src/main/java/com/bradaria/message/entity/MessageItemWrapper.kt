package com.bradaria.message.entity

import com.bradaria.core.BaseEntity

/**
 * Generic over the payload type T of message_data, which defaults to null. message_id is a Long;
 * the other ids are Int.
 */
data class MessageItemWrapper<T>(var create_ts: Int = 0,
                                 var message_data: T? = null,
                                 var message_id: Long = 0L,
                                 var message_type: Int = 0,
                                 var sender_degree: Int = 0,
                                 var sender_id: Int = 0,
                                 var sender_name: String? = null,
                                 var sender_type: Int = 0) : BaseEntity
