/*
 * A province's protocol rule that can be passed as a Parcelable: province name, province id,
 * content and version. All four fields are private, so their values move only through the parcel.
 * Both directions use the same order: province, provinceId, content, version.
 */
package com.bradaria.mall.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Title: ProtocolRuleProvince
 * Description: 对应的省地规则
 */
@Suppress("unused")
class ProtocolRuleProvince() : Parcelable {

    /**
     * 省份
     */
    private var province: String = ""

    /**
     * 省份ID
     */
    private var provinceId: Int = 0

    /**
     * 协议内容
     */
    private var content: String = ""

    /**
     * 协议版本
     */
    private var version: Int = 0

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes "", keeping the field non-null; the ints are
        // read straight back.
        province = parcel.readString() ?: ""
        provinceId = parcel.readInt()
        content = parcel.readString() ?: ""
        version = parcel.readInt()
    }

    /**
     * Must match the constructor's read order, or the strings and ints are read as each other's
     * values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(province)
        parcel.writeInt(provinceId)
        parcel.writeString(content)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProtocolRuleProvince> {
        override fun createFromParcel(parcel: Parcel): ProtocolRuleProvince {
            return ProtocolRuleProvince(parcel)
        }

        override fun newArray(size: Int): Array<ProtocolRuleProvince?> {
            return arrayOfNulls(size)
        }
    }

}
