/*
 * Holds the sign-in record list and the sign-in statistic list together, with value equality over
 * both lists.
 */
package com.bradaria.message.entity

import com.bradaria.core.BaseEntity

class SignInListWrapper : BaseEntity {
  var recordList: List<SignInRecordEntity>? = null
  var statisticList: List<SignInStatisticEntity>? = null
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SignInListWrapper

    if (recordList != other.recordList) return false
    if (statisticList != other.statisticList) return false

    return true
  }

  override fun hashCode(): Int {
    // Nulls hash as 0 and the two fields are folded with the factor 31, so wrappers with equal
    // lists, or both lists null, hash alike.
    var result = recordList?.hashCode() ?: 0
    result = 31 * result + (statisticList?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SignInListWrappter(recordList=$recordList, statisticList=$statisticList)"
  }

}
