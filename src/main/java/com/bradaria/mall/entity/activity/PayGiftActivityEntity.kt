/*
 * Describes one pay-gift activity: its id, display text, dates, counters and an ordered list of
 * ThresholdEntity tiers, each tier holding its own gifts. Every scalar setter fires a binding
 * change keyed by the mall module's BR, and the two date getters rewrite the stored text for
 * display. The parcel constructor and writeToParcel handle the same sixteen values in the same
 * order. The threshold list comes last and nests ThresholdEntity parcels, which in turn nest
 * GiftEntity parcels.
 */
package com.bradaria.mall.entity.activity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BaseEntity
import com.bradaria.mall.BR

/**
 * 满赠活动实体类
 * 
 * 实现 Parcelable 接口以支持在组件间传递。
 * 使用 DataBinding 的 Bindable 属性通知界面更新。
 */
class PayGiftActivityEntity() : BaseObservable(), BaseEntity, Parcelable {
    /**
     * This id is what ActivityResultEntity.findMatchingPayGift compares with a recommendation's
     * activityId.
     */
    private var _id = 0

    @get:Bindable
    var id: Int
        get() = _id
        set(value) {
            _id = value
            notifyPropertyChanged(BR.id)
        }

    private var _name = ""

    @get:Bindable
    var name: String
        get() = _name
        set(value) {
            _name = value
            notifyPropertyChanged(BR.name)
        }

    private var _banner = ""

    @get:Bindable
    var banner: String
        get() = _banner
        set(value) {
            _banner = value
            notifyPropertyChanged(BR.banner)
        }

    private var _subtitle = ""

    @get:Bindable
    var subtitle: String
        get() = _subtitle
        set(value) {
            _subtitle = value
            notifyPropertyChanged(BR.subtitle)
        }

    private var _sort = 0

    @get:Bindable
    var sort: Int
        get() = _sort
        set(value) {
            _sort = value
            notifyPropertyChanged(BR.sort)
        }

    /**
     * Stored as given, but the getter replaces every hyphen with a dot, so "1-2-3" reads back as
     * "1.2.3". Empty text comes back unchanged.
     */
    private var _startDate = ""

    // 日期以 "." 分隔显示
    @get:Bindable
    var startDate: String
        get() = (if (TextUtils.isEmpty(_startDate)) "" else _startDate).replace("-", ".")
        set(value) {
            _startDate = value
            notifyPropertyChanged(BR.startDate)
        }

    /**
     * Uses the same hyphen-to-dot rewrite in its getter as startDate.
     */
    private var _endDate = ""

    @get:Bindable
    var endDate: String
        get() = (if (TextUtils.isEmpty(_endDate)) "" else _endDate).replace("-", ".")
        set(value) {
            _endDate = value
            notifyPropertyChanged(BR.endDate)
        }

    private var _status = 0

    @get:Bindable
    var status: Int
        get() = _status
        set(value) {
            _status = value
            notifyPropertyChanged(BR.status)
        }

    private var _rule = ""

    @get:Bindable
    var rule: String
        get() = _rule
        set(value) {
            _rule = value
            notifyPropertyChanged(BR.rule)
        }

    private var _joinCount = 0

    @get:Bindable
    var joinCount: Int
        get() = _joinCount
        set(value) {
            _joinCount = value
            notifyPropertyChanged(BR.joinCount)
        }

    private var _timesPerUser = 0

    @get:Bindable
    var timesPerUser: Int
        get() = _timesPerUser
        set(value) {
            _timesPerUser = value
            notifyPropertyChanged(BR.timesPerUser)
        }

    private var _quantity = 0

    @get:Bindable
    var quantity: Int
        get() = _quantity
        set(value) {
            _quantity = value
            notifyPropertyChanged(BR.quantity)
        }

    private var _stock = 0

    @get:Bindable
    var stock: Int
        get() = _stock
        set(value) {
            _stock = value
            notifyPropertyChanged(BR.stock)
        }

    private var _soldCount = 0

    @get:Bindable
    var soldCount: Int
        get() = _soldCount
        set(value) {
            _soldCount = value
            notifyPropertyChanged(BR.soldCount)
        }

    private var _priority = 0

    @get:Bindable
    var priority: Int
        get() = _priority
        set(value) {
            _priority = value
            notifyPropertyChanged(BR.priority)
        }

    /**
     * The list reference never changes, and this class sends no change notification when its
     * contents are edited.
     */
    @get:Bindable
    val thresholds: ArrayList<ThresholdEntity> = ArrayList()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString() ?: ""
        banner = parcel.readString() ?: ""
        subtitle = parcel.readString() ?: ""
        sort = parcel.readInt()
        // startDate and endDate were written through their getters, so any hyphens arrive already
        // turned into dots and are stored that way.
        startDate = parcel.readString() ?: ""
        endDate = parcel.readString() ?: ""
        status = parcel.readInt()
        rule = parcel.readString() ?: ""
        joinCount = parcel.readInt()
        timesPerUser = parcel.readInt()
        quantity = parcel.readInt()
        stock = parcel.readInt()
        soldCount = parcel.readInt()
        priority = parcel.readInt()
        // Appends into the list the primary constructor built empty. The class loader is the one
        // that loaded ThresholdEntity's creator class, and it is used to unmarshal each element.
        parcel.readList(thresholds, ThresholdEntity.CREATOR.javaClass.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(banner)
        parcel.writeString(subtitle)
        parcel.writeInt(sort)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeInt(status)
        parcel.writeString(rule)
        parcel.writeInt(joinCount)
        parcel.writeInt(timesPerUser)
        parcel.writeInt(quantity)
        parcel.writeInt(stock)
        parcel.writeInt(soldCount)
        parcel.writeInt(priority)
        // writeList writes each ThresholdEntity through its own writeToParcel, which writes that
        // tier's gifts in turn.
        parcel.writeList(thresholds)
    }

    override fun describeContents(): Int = 0

    class PayGiftActivityCreator : Parcelable.Creator<PayGiftActivityEntity> {
        override fun createFromParcel(parcel: Parcel): PayGiftActivityEntity {
            return PayGiftActivityEntity(parcel)
        }

        override fun newArray(size: Int): Array<PayGiftActivityEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static field.
         */
        @JvmField
        val CREATOR = PayGiftActivityCreator()
    }
}
