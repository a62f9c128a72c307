/*
 * Parcelable subject record. Nullable numbers go through writeValue and readValue, which tag each
 * value with its type, so a null subjectId or duration survives the round trip, while strings use
 * writeString. The constructor reads nine values in the same order writeToParcel writes them.
 */
package com.bradaria.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

@Suppress("PropertyName")
class SubjectEntityNew() : Parcelable,
    BaseEntity {
    var items: ArrayList<MockOrTikuEntity>? = null
    var subjectId: Int? = 0
    var subjectName: String? = null
    var totalScore: Int? = 0
    var description: String? = null
    var coverUrl: String? = null
    var questionCount: Int? = 0
    var duration: Int? = 0
    var updateTime: Long = 0
    var sortOrder: Int? = 0

    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed value or null, and as? Int turns any non-Int into null
        // instead of throwing.
        subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        subjectName = parcel.readString()
        totalScore = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
        coverUrl = parcel.readString()
        questionCount = parcel.readValue(Int::class.java.classLoader) as? Int
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
        // updateTime is non-null, so a slot that reads back as null or as a non-Long throws
        // NullPointerException here.
        updateTime = (parcel.readValue(Long::class.java.classLoader) as? Long)!!
        sortOrder = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * With a null parcel, the safe calls skip every write.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeValue(subjectId)
        parcel?.writeString(subjectName)
        parcel?.writeValue(totalScore)
        parcel?.writeString(description)
        parcel?.writeString(coverUrl)
        parcel?.writeValue(questionCount)
        parcel?.writeValue(duration)
        parcel?.writeValue(updateTime)
        parcel?.writeValue(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubjectEntityNew> {
        override fun createFromParcel(parcel: Parcel): SubjectEntityNew {
            return SubjectEntityNew(parcel)
        }

        override fun newArray(size: Int): Array<SubjectEntityNew?> {
            return arrayOfNulls(size)
        }
    }
}
