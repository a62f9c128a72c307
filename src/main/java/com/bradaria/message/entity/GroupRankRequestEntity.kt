/*
 * Mutable request parameters for a group rank query. Every field is nullable, but only rankType
 * defaults to null, while the Ints default to 0 and the Strings to empty.
 */
package com.bradaria.message.entity

import com.bradaria.core.BaseEntity
import com.bradaria.message.ui.grouprank.RankType

data class GroupRankRequestEntity(var rankType: RankType? = null,
                                  var groupId: Int? = 0,
                                  var number: Int? = 0,
                                  var queryTime: String? = "",
                                  var title: String? = "",
                                  var classId: Int? = 0,
                                  var groupType: Int? = 0) : BaseEntity
