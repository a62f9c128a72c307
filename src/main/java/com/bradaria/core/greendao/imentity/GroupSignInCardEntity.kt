/*
 * Parcelable form of a sign-in card's image URL, order, location and awards. These are the same
 * four fields that SignInCardEntity reads from JSON.
 */
package com.bradaria.core.greendao.imentity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

data class GroupSignInCardEntity(
        // 签到卡图片 URL
        val signInImgUrl: String? = null,

        // 签到顺序
        val signInOrder: Int = 0,

        // 签到地点
        val signInLocation: String? = null,

        // 签到奖励
        val signInAwards: Int = 0
) : BaseEntity, Parcelable {
    /**
     * Reads in the order writeToParcel writes: string, int, string, int. Changing one side alone
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(signInImgUrl)
        parcel.writeInt(signInOrder)
        parcel.writeString(signInLocation)
        parcel.writeInt(signInAwards)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the class exposes the static CREATOR field that
     * Parcelable unpacking requires.
     */
    companion object CREATOR : Parcelable.Creator<GroupSignInCardEntity> {
        override fun createFromParcel(parcel: Parcel): GroupSignInCardEntity {
            return GroupSignInCardEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupSignInCardEntity?> {
            return arrayOfNulls(size)
        }
    }
}
