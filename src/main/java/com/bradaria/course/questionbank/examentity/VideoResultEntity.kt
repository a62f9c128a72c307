/*
 * Carries a teach unit id, a live id and a nullable short video list through a Parcel, reading the
 * fields in the order writeToParcel writes them.
 */
package com.bradaria.course.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity
import com.bradaria.core.nodestudy.ShortVideoEntity

data class VideoResultEntity(
    val teachUnitId: Long,
    val liveId: Long,
    val shortVideoList : List<ShortVideoEntity>?
    ) : Parcelable, BaseEntity{

    constructor(source: Parcel) : this(
        source.readLong(),
        source.readLong(),
        source.createTypedArrayList(ShortVideoEntity.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(teachUnitId)
        writeLong(liveId)
        writeTypedList(shortVideoList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoResultEntity> = object : Parcelable.Creator<VideoResultEntity> {
            override fun createFromParcel(source: Parcel): VideoResultEntity = VideoResultEntity(source)
            override fun newArray(size: Int): Array<VideoResultEntity?> = arrayOfNulls(size)
        }
    }
}
