/*
 * Holds one consult entry whose fields default to empty or zero. Only content, title and remark
 * are readable from outside.
 */
package com.bradaria.core.greendao.imentity

import com.bradaria.core.BaseEntity

class ConsultItemEntity(
        private val fileId: String? = "",
        val content: String? = "",
        private val msgId: Int? = 0,
        private val createTime: Long? = 0,
        private val itemId: String? = "",
        private val type: Int? = 0,
        val title: String? = "",
        private val url: String? = "",
        private val weight: Int? = 0,
        private val remark1: String? = "",
        private val remark2: String? = "",
        private val remark3: String? = "",
        val remark: String? = ""
) : BaseEntity
