/*
 * Describes one video by id with a start and end sequence, parcelled as three longs. The Parcel
 * constructor must read them in the order writeToParcel writes them, since all three share a type
 * and a mismatch would swap values without error.
 */
package com.bradaria.course.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity

data class VideoItemEntity(
    val videoId:Long,
    val startSequence:Long,
    val endSequence:Long
) :Parcelable, BaseEntity {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(videoId)
        parcel.writeLong(startSequence)
        parcel.writeLong(endSequence)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoItemEntity> {
        override fun createFromParcel(parcel: Parcel): VideoItemEntity {
            return VideoItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
