package com.bradaria.course.studypunch

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

/**
 * Result of a study punch: how many days in a row and in total the user has punched, and the
 * minutes studied on the punched day.
 */
data class PunchResultEntity(
    val continuousDays: Int, //连续打卡天数
    val totalDays: Int, //累计打卡天数
    val studyTime: Int, //当日学习时长（分钟）
    val punchDate: String //打卡日期
) : BaseEntity, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(continuousDays)
        parcel.writeInt(totalDays)
        parcel.writeInt(studyTime)
        parcel.writeString(punchDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PunchResultEntity> {
        override fun createFromParcel(parcel: Parcel): PunchResultEntity = PunchResultEntity(parcel)

        override fun newArray(size: Int): Array<PunchResultEntity?> = arrayOfNulls(size)
    }
}
