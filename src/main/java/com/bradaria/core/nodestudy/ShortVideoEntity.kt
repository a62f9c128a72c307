/*
 * Carries one short video's ids, sequence range, duration and completion flag, and lets it pass
 * through Android Parcels. The secondary constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.bradaria.core.nodestudy

import android.os.Parcel
import android.os.Parcelable

import com.bradaria.core.BaseEntity

data class ShortVideoEntity(
    val videoId: Int,
    val startSequence: Long,
    val endSequence: Long,
    val duration: Int,
    val extraJson: String?,
    val knowledgeId: Int,
    val finishWork: Boolean
) : BaseEntity, Parcelable {
    /**
     * The read order must mirror writeToParcel; adding or reordering a field on one side shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(videoId)
        dest.writeLong(startSequence)
        dest.writeLong(endSequence)
        dest.writeInt(duration)
        dest.writeString(extraJson)
        dest.writeInt(knowledgeId)
        // finishWork is written as the int 1 or 0, and the constructor reads it back with
        // readByte, treating any nonzero value as true.
        dest.writeInt(if (finishWork) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortVideoEntity> = object : Parcelable.Creator<ShortVideoEntity> {
            override fun createFromParcel(source: Parcel): ShortVideoEntity {
                return ShortVideoEntity(source)
            }

            override fun newArray(size: Int): Array<ShortVideoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
