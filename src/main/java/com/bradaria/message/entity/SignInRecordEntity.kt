/*
 * Describes one sign-in record: a user id, avatar, nickname, picture URL and time fields kept as
 * strings. Equality and hashing cover all seven fields, so records that differ in any one of them,
 * including null against a non-null string, are unequal.
 */
package com.bradaria.message.entity

import com.bradaria.core.BaseEntity

class SignInRecordEntity : BaseEntity {
  var pictureUrl: String? = null
  var signInTime: String? = null
  var userId: Int = 0
  var avatar: String? = null
  var nickname: String? = null
  var date: String? = null
  var time: String? = null
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SignInRecordEntity

    if (pictureUrl != other.pictureUrl) return false
    if (signInTime != other.signInTime) return false
    if (userId != other.userId) return false
    if (avatar != other.avatar) return false
    if (nickname != other.nickname) return false
    if (date != other.date) return false
    if (time != other.time) return false

    return true
  }

  override fun hashCode(): Int {
    var result = pictureUrl?.hashCode() ?: 0
    result = 31 * result + (signInTime?.hashCode() ?: 0)
    // userId is added directly, not through hashCode; with every string null and userId 5 the
    // steps give 5, 155, 4805, 148955 and finally 4617605.
    result = 31 * result + userId
    result = 31 * result + (avatar?.hashCode() ?: 0)
    result = 31 * result + (nickname?.hashCode() ?: 0)
    result = 31 * result + (date?.hashCode() ?: 0)
    result = 31 * result + (time?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "SignInRecordEntity(pictureUrl=$pictureUrl, signInTime=$signInTime, userId=$userId, avatar=$avatar, nickname=$nickname, date=$date, time=$time)"
  }

}
