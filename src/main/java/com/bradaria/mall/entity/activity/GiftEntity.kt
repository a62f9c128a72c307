/*
 * Describes one gift item: its name, image, price, market price, remark, unit and a selected flag.
 * Each value sits in a backing field whose setter pushes a data-binding change. The parcel
 * constructor reads the seven values in the order writeToParcel writes them, so any added field
 * has to go into both methods at the same position.
 */
package com.bradaria.mall.entity.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BaseEntity
import com.bradaria.core.BR

/**
 * 赠品实体类
 * 
 * 实现 Parcelable 接口以支持在组件间传递。
 * 使用 DataBinding 的 Bindable 属性通知界面更新。
 */
class GiftEntity() : BaseObservable(), BaseEntity, Parcelable {
    private var _name = ""

    @get:Bindable
    var name: String
        get() = _name
        set(value) {
            _name = value
            // Bound views refresh from this id; this class takes its ids from core's BR, not mall's.
            notifyPropertyChanged(BR.name)
        }

    private var _imageUrl = ""

    @get:Bindable
    var imageUrl: String
        get() = _imageUrl
        set(value) {
            _imageUrl = value
            notifyPropertyChanged(BR.imageUrl)
        }

    private var _price = 0.0

    @get:Bindable
    var price: Double
        get() = _price
        set(value) {
            _price = value
            notifyPropertyChanged(BR.price)
        }

    private var _marketPrice = 0.0

    @get:Bindable
    var marketPrice: Double
        get() = _marketPrice
        set(value) {
            _marketPrice = value
            notifyPropertyChanged(BR.marketPrice)
        }

    private var _selected = false

    @get:Bindable
    var selected: Boolean
        get() = _selected
        set(value) {
            _selected = value
            notifyPropertyChanged(BR.selected)
        }

    private var _remark = ""

    @get:Bindable
    var remark: String
        get() = _remark
        set(value) {
            _remark = value
            notifyPropertyChanged(BR.remark)
        }

    private var _unit = ""

    @get:Bindable
    var unit: String
        get() = _unit
        set(value) {
            _unit = value
            notifyPropertyChanged(BR.unit)
        }

    constructor(parcel: Parcel) : this() {
        // Values are assigned through the setters. A null string read from the parcel becomes an
        // empty string, so name, imageUrl, remark and unit are never null after unparcelling.
        name = parcel.readString() ?: ""
        imageUrl = parcel.readString() ?: ""
        price = parcel.readDouble()
        marketPrice = parcel.readDouble()
        remark = parcel.readString() ?: ""
        unit = parcel.readString() ?: ""
        // selected is sent as an int: 1 reads back as true, and any other value reads back as
        // false.
        selected = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeDouble(price)
        parcel.writeDouble(marketPrice)
        parcel.writeString(remark)
        parcel.writeString(unit)
        // Written last, matching the read order in the parcel constructor.
        parcel.writeInt(if (selected) 1 else 0)
    }

    /**
     * Zero means nothing special, such as a file descriptor, is written.
     */
    override fun describeContents(): Int = 0

    class GiftCreator : Parcelable.Creator<GiftEntity> {
        override fun createFromParcel(parcel: Parcel): GiftEntity {
            return GiftEntity(parcel)
        }

        override fun newArray(size: Int): Array<GiftEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = GiftCreator()
    }
}
