/*
 * Carries a course id, a live id and a nullable list of video items across Android Parcel
 * boundaries. The Parcel constructor must read the three fields in the same order that
 * writeToParcel writes them.
 */
package com.bradaria.course.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity

class ResultVideoEntity :Parcelable, BaseEntity{
    val courseId:Long
    val liveId:Long
    val videoList :MutableList<VideoItemEntity>?
    constructor(courseId: Long, liveId: Long, videoList: MutableList<VideoItemEntity>?) {
        this.courseId = courseId
        this.liveId = liveId
        this.videoList = videoList
    }

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.createTypedArrayList(VideoItemEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(courseId)
        parcel.writeLong(liveId)
        // A null videoList is written as a marker that createTypedArrayList reads back as null, so
        // null survives the round trip.
        parcel.writeTypedList(videoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultVideoEntity> {
        override fun createFromParcel(parcel: Parcel): ResultVideoEntity {
            return ResultVideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<ResultVideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
