/*
 * Plain data holder whose Int fields default to 0 and String fields to null.
 */
package com.bradaria.message.entity

import com.bradaria.core.BaseEntity

data class GroupDataEntity(var rankCount: Int = 0,
                           var classId: Int = 0,
                           var queryTime: String? = null,
                           var title: String? = null,
                           var type: Int = 0) : BaseEntity
