package com.bradaria.message.entity

import com.bradaria.core.BaseEntity

/**
 * Holds items of one payload type T for group_id. message_list defaults to null, not to an empty
 * list.
 */
data class MessageWrapper<T>(var group_id: Int = 0,
                             var message_list: List<MessageItemWrapper<T>>? = null) : BaseEntity
