/*
 * Parcelable holder for a title, a url and an optional DetailEntity, flattened into a parcel as
 * two strings followed by a serialized detail.
 */
package com.bradaria.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

@Suppress("PropertyName")
class MockOrTikuEntity() : Parcelable, BaseEntity {
    var detail: DetailEntity? = null

    var title: String? = null

    var url: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        url = parcel.readString()
        // Must follow writeToParcel's order; a null detail written by writeSerializable reads back
        // as null, which the nullable cast accepts.
        detail = parcel.readSerializable() as DetailEntity?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        // The detail goes through Java serialization, not through Parcelable.
        parcel.writeSerializable(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MockOrTikuEntity> {
        override fun createFromParcel(parcel: Parcel): MockOrTikuEntity {
            return MockOrTikuEntity(parcel)
        }

        override fun newArray(size: Int): Array<MockOrTikuEntity?> {
            return arrayOfNulls(size)
        }
    }

}
