/*
 * Pairs the date a plan was first set with an optional list of day entities, and parcels the list
 * through CalendarEntity.CREATOR. Reading mirrors writing: the string comes first, then the list.
 */
package com.bradaria.course.studypunch.calendar

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

data class CalendarFirstEntity(
    val firstSetDay: String,
    val calendarDays: List<CalendarEntity>?
) : Parcelable, BaseEntity {

    companion object {
        @JvmField
        val CREATOR = FirstEntityCreator()
    }

    /**
     * A null list written by writeTypedList reads back as null from createTypedArrayList, while a
     * null firstSetDay becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(CalendarEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstSetDay)
        parcel.writeTypedList(calendarDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FirstEntityCreator : Parcelable.Creator<CalendarFirstEntity> {
        override fun createFromParcel(parcel: Parcel): CalendarFirstEntity {
            return CalendarFirstEntity(parcel)
        }

        override fun newArray(size: Int): Array<CalendarFirstEntity?> {
            return arrayOfNulls(size)
        }
    }
}
