package com.bradaria.mall.order.instalment.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * What the cashier hands to the instalment list: the order, its item and the channels it already
 * knows (may be empty; the list then asks the server).
 */
data class InstalmentParam(
    val orderNumber: String?,
    val itemNo: String?,
    val userName: String?,
    val instalmentList: List<InstalMentEntity>?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(InstalMentEntity.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        writeString(itemNo)
        writeString(userName)
        writeTypedList(instalmentList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstalmentParam> = object : Parcelable.Creator<InstalmentParam> {
            override fun createFromParcel(source: Parcel): InstalmentParam = InstalmentParam(source)
            override fun newArray(size: Int): Array<InstalmentParam?> = arrayOfNulls(size)
        }
    }
}
