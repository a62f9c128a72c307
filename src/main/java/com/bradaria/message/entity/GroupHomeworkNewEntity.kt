/*
 * Describes one homework paper for a group and serves both as a Parcelable and as an item for the
 * sticky list widget. Parcel writing and reading share one fixed field order. Every field takes
 * part in equals and hashCode, so two instances with equal values are interchangeable in
 * hash-based collections.
 */
package com.bradaria.message.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity
import com.bradaria.message.widget.stickylist.StickyListItem

data class GroupHomeworkNewEntity(var completeStatus: Int?,
                                  val paperCode: String?,
                                  val paperName: String?,
                                  val roundId: Int?,
                                  val sendDate: String?,
                                  var recordId: Int?) : Parcelable, BaseEntity, StickyListItem {

    /**
     * Returns true unconditionally, so the sticky list treats every instance as available.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * Field order here must mirror writeToParcel. Nullable Ints use readValue so that null
     * survives the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(completeStatus)
        parcel.writeString(paperCode)
        parcel.writeString(paperName)
        parcel.writeValue(roundId)
        parcel.writeString(sendDate)
        parcel.writeValue(recordId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupHomeworkNewEntity> {
        override fun createFromParcel(parcel: Parcel): GroupHomeworkNewEntity {
            return GroupHomeworkNewEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupHomeworkNewEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Folds the six fields together with multiplier 31, counting a null as 0. For example,
     * completeStatus 1 with all else null gives 1·31⁵ = 28629151.
     */
    override fun hashCode(): Int {
        var result = completeStatus ?: 0
        result = 31 * result + (paperCode?.hashCode() ?: 0)
        result = 31 * result + (paperName?.hashCode() ?: 0)
        result = 31 * result + (roundId ?: 0)
        result = 31 * result + (sendDate?.hashCode() ?: 0)
        result = 31 * result + (recordId ?: 0)
        return result
    }

    /**
     * Requires the exact same runtime class, then compares the same six fields hashCode uses, so
     * equal objects always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as GroupHomeworkNewEntity
        if (completeStatus != other.completeStatus) return false
        if (paperCode != other.paperCode) return false
        if (paperName != other.paperName) return false
        if (roundId != other.roundId) return false
        if (sendDate != other.sendDate) return false
        if (recordId != other.recordId) return false
        return true
    }
}
