/*
 * Holds a sign-in statistic: a total sign-in count, an order number and two date strings, with
 * equality and hashing over all four fields.
 */
package com.bradaria.message.entity

import com.bradaria.core.BaseEntity

class SignInStatisticEntity : BaseEntity {
  var totalSignInCount: Int = 0
  var signInOrder: Int = 0
  var statisticDate: String? = null
  var date: String? = null
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SignInStatisticEntity

    if (totalSignInCount != other.totalSignInCount) return false
    if (signInOrder != other.signInOrder) return false
    if (statisticDate != other.statisticDate) return false
    if (date != other.date) return false

    return true
  }

  override fun hashCode(): Int {
    // Example: totalSignInCount 3, signInOrder 2 and both dates null give 3*31+2 = 95, then 95*31
    // = 2945, then 2945*31 = 91295.
    var result = totalSignInCount
    result = 31 * result + signInOrder
    result = 31 * result + (statisticDate?.hashCode() ?: 0)
    result = 31 * result + (date?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SignInStatisticEntity(totalSignInCount=$totalSignInCount, signInOrder=$signInOrder, statisticDate=$statisticDate, date=$date)"
  }
}
