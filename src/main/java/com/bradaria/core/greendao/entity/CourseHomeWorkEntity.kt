/*
 * Parcelable paper-completion record whose four private fields travel through a parcel in a fixed
 * order: paperId, paperName, completeStatus, recordId.
 */
package com.bradaria.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

data class CourseHomeWorkEntity(
    private val paperId: Int,
    private val paperName: String?,
    private val completeStatus: Int,
    private val recordId: Int
) : Parcelable, BaseEntity {

    /**
     * Arguments are read in exactly writeToParcel's order; paperName may come back null because it
     * is written from a nullable field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paperId)
        parcel.writeString(paperName)
        parcel.writeInt(completeStatus)
        parcel.writeInt(recordId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static field Android's unparcelling requires.
     */
    companion object CREATOR : Parcelable.Creator<CourseHomeWorkEntity> {
        override fun createFromParcel(parcel: Parcel): CourseHomeWorkEntity {
            return CourseHomeWorkEntity(parcel)
        }

        override fun newArray(size: Int): Array<CourseHomeWorkEntity?> {
            return arrayOfNulls(size)
        }
    }
}
