/*
 * Holds a teacher's bind status and three strings, and can be sent through an Android Parcel in a
 * fixed field order. toConv reduces it to a TeacherQRCodeConv that keeps only the bind status.
 */
package com.bradaria.message.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity
import com.bradaria.core.utils.TimeUtils

data class TeacherQRCodeEntity(val bindStatus: Int,
                               val qrCodeUrl: String?,
                               val weChatId: String?,
                               val data: String?) : BaseEntity, Parcelable {
    /**
     * bindStatus is non-null, so plain readInt suffices, and the field order matches
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Only bindStatus is copied. The Conv's data is not this entity's data but the default, which
     * is the current time formatted when toConv runs.
     */
    fun toConv(): TeacherQRCodeConv = TeacherQRCodeConv(bindStatus)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bindStatus)
        parcel.writeString(qrCodeUrl)
        parcel.writeString(weChatId)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherQRCodeEntity> {
        override fun createFromParcel(parcel: Parcel): TeacherQRCodeEntity {
            return TeacherQRCodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<TeacherQRCodeEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The default for data is evaluated on each construction that omits it, so each instance gets
     * its own timestamp.
     */
    data class TeacherQRCodeConv(val bindStatus: Int,
                                 val data: String? = TimeUtils.formatTime(System.currentTimeMillis())) : BaseEntity
}
