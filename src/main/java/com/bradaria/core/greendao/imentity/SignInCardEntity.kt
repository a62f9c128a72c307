/*
 * Sign-in card built through fromJson, which hands the string to JsonUtils. The properties are
 * read-only with null or zero defaults.
 */
package com.bradaria.core.greendao.imentity

import com.bradaria.core.BaseEntity
import com.bradaria.core.utils.JsonUtils

class SignInCardEntity : BaseEntity {
    // 签到卡图片 URL
    val signInImgUrl: String? = null

    // 签到顺序
    val signInOrder: Int = 0

    // 签到地点
    val signInLocation: String? = null

    // 签到奖励
    val signInAwards: Int = 0

    companion object {
        fun fromJson(json: String?): SignInCardEntity? {
            return JsonUtils.fromJson(json, SignInCardEntity::class.java)
        }
    }
}
