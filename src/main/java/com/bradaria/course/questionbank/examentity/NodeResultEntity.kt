/*
 * A Parcelable holder for a teaching unit id, a live id and a list of ShortVideoEntity videos. The
 * Parcel constructor reads the two longs and then the list, in the same order writeToParcel writes
 * them. A null list round-trips as null.
 */
package com.bradaria.course.questionbank.examentity

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity
import com.bradaria.core.nodestudy.ShortVideoEntity

data class NodeResultEntity(
    var teachUnitId: Long,                 // 教学单元ID
    var liveId:Long,                       // 直播ID
    var videoList: List<ShortVideoEntity>?  // 视频列表
): Parcelable, BaseEntity {
    /**
     * If the order of these reads changes, the order of the writes in writeToParcel must change
     * with it, or the values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.createTypedArrayList(ShortVideoEntity.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(teachUnitId)
        parcel.writeLong(liveId)
        parcel.writeTypedList(videoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeResultEntity> {
        override fun createFromParcel(parcel: Parcel): NodeResultEntity {
            return NodeResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<NodeResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
