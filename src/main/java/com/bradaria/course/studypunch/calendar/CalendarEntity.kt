/*
 * Holds one calendar cell's punch data: status, target and study time, date string, day number,
 * selection flag and the date the plan was first set. It parcels itself field by field. The
 * reading constructor must consume the values in exactly the order that writeToParcel writes them.
 */
package com.bradaria.course.studypunch.calendar

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

data class CalendarEntity(
    var status: Int, //0,未完成目标 1,已完成目标
    var targetTime: Int, //目标时间
    var studyTime: Int, //学习时间
    val date: String,
    val day: Int, // 显示日历字段
    var selected: Boolean, //是否选中
    var firstSetDay: String
) : BaseEntity, Parcelable {

    companion object {
        @JvmField
        val CREATOR = EntityCreator()
    }

    /**
     * Null strings read back as empty strings, and the boolean travels as one byte where any
     * non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(targetTime)
        parcel.writeInt(studyTime)
        parcel.writeString(date)
        parcel.writeInt(day)
        parcel.writeByte((if (selected) 1 else 0).toByte())
        parcel.writeString(firstSetDay)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class EntityCreator : Parcelable.Creator<CalendarEntity> {
        override fun createFromParcel(parcel: Parcel): CalendarEntity {
            return CalendarEntity(parcel)
        }

        override fun newArray(size: Int): Array<CalendarEntity?> {
            return arrayOfNulls(size)
        }
    }
}
