/*
 * Holds one advice option or category: a name, two image strings and an optional list of child
 * options. As a Parcelable it can be passed in a Bundle. The parcel constructor reads fields in
 * exactly the order that writeToParcel writes them, so the two must change together.
 */
package com.bradaria.app.ui.main.homeadvice

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity

data class AdviceEntity(
    val id: Long?,
    val name: String,
    val imgActive: String,
    val imgSilence: String,
    val children: MutableList<AdviceEntity?>?,
    var isChoose: Boolean?
) : BaseEntity, Parcelable {

    /**
     * Null strings are read back as empty strings, and children are rebuilt recursively with the
     * same CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(CREATOR),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(imgActive)
        parcel.writeString(imgSilence)
        parcel.writeTypedList(children)
        parcel.writeValue(isChoose)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdviceEntity> {
        override fun createFromParcel(parcel: Parcel): AdviceEntity = AdviceEntity(parcel)

        override fun newArray(size: Int): Array<AdviceEntity?> = arrayOfNulls(size)
    }
}
