package com.bradaria.mall.order.instalment.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * What the cashier hands to the instalment list: the order, its item (number and title) and the
 * channels it already knows (may be empty; the list then asks the server). The cashier knows no
 * real name, so userName stays null and the confirm screen fills the name from the server.
 */
data class InstalmentParam(
    val orderNumber: String?,
    val itemNo: String?,
    val itemTitle: String?,
    val instalmentList: List<InstalMentEntity>?,
    val userName: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(InstalMentEntity.CREATOR),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        writeString(itemNo)
        writeString(itemTitle)
        writeTypedList(instalmentList)
        writeString(userName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstalmentParam> = object : Parcelable.Creator<InstalmentParam> {
            override fun createFromParcel(source: Parcel): InstalmentParam = InstalmentParam(source)
            override fun newArray(size: Int): Array<InstalmentParam?> = arrayOfNulls(size)
        }
    }
}
