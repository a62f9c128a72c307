/*
 * Represents one threshold tier of a pay-gift activity: an amount, a title and the gifts given at
 * that tier. It is parcelled as the amount, then the gift list, then the title, and the read
 * constructor follows that order exactly. Each gift is written through GiftEntity's own Parcelable
 * code.
 */
package com.bradaria.mall.entity.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BaseEntity
import com.bradaria.mall.BR

/**
 * 满赠门槛实体类
 * 
 * 实现 Parcelable 接口以支持在组件间传递。
 * 使用 DataBinding 的 Bindable 属性通知界面更新。
 */
class ThresholdEntity() : BaseObservable(), BaseEntity, Parcelable {
    private var _amount = 0.0

    @get:Bindable
    var amount: Double
        get() = _amount
        set(value) {
            _amount = value
            notifyPropertyChanged(BR.amount)
        }

    @get:Bindable
    val gifts: ArrayList<GiftEntity> = ArrayList()

    private var _title = ""

    @get:Bindable
    var title: String
        get() = _title
        set(value) {
            _title = value
            notifyPropertyChanged(BR.title)
        }

    constructor(parcel: Parcel) : this() {
        amount = parcel.readDouble()
        // Appends into the gifts list the primary constructor built empty instead of replacing it,
        // so gifts can stay a val.
        parcel.readList(gifts, GiftEntity.CREATOR.javaClass.classLoader)
        title = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeList(gifts)
        // The title comes after the variable-length gift list, so the list must be fully read
        // before the title can be read.
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    class ThresholdCreator : Parcelable.Creator<ThresholdEntity> {
        override fun createFromParcel(parcel: Parcel): ThresholdEntity {
            return ThresholdEntity(parcel)
        }

        override fun newArray(size: Int): Array<ThresholdEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ThresholdCreator()
    }
}
