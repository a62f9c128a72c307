/*
 * Carries the recommended activity's id, type, status and sort as plain ints, and each setter
 * fires a binding change through the mall module's BR. It is parcelled as four ints, which are
 * read back in the order writeToParcel writes them. ActivityResultEntity nests it as a Parcelable
 * and matches its activityId to a pay-gift activity.
 */
package com.bradaria.mall.entity.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BaseEntity

/**
 * 推荐活动实体类
 * 
 * 实现 Parcelable 接口以支持在组件间传递。
 * 使用 DataBinding 的 Bindable 属性通知界面更新。
 */
class RecommendActivityEntity() : BaseObservable(), BaseEntity, Parcelable {
    /**
     * Defaults to zero, and findMatchingPayGift treats zero or less as having no activity to
     * match.
     */
    private var _activityId = 0

    @get:Bindable
    var activityId: Int
        get() = _activityId
        set(value) {
            _activityId = value
            notifyPropertyChanged(com.bradaria.mall.BR.activityId)
        }

    private var _type = 0

    @get:Bindable
    var type: Int
        get() = _type
        set(value) {
            _type = value
            notifyPropertyChanged(com.bradaria.mall.BR.type)
        }

    private var _activityStatus = 0

    @get:Bindable
    var activityStatus: Int
        get() = _activityStatus
        set(value) {
            _activityStatus = value
            notifyPropertyChanged(com.bradaria.mall.BR.activityStatus)
        }

    private var _activitySort = 0

    @get:Bindable
    var activitySort: Int
        get() = _activitySort
        set(value) {
            _activitySort = value
            notifyPropertyChanged(com.bradaria.mall.BR.activitySort)
        }

    /**
     * The four reads must stay in writeToParcel's order, because a Parcel stores values by
     * position and not by name.
     */
    constructor(parcel: Parcel) : this() {
        activityId = parcel.readInt()
        type = parcel.readInt()
        activityStatus = parcel.readInt()
        activitySort = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(activityId)
        parcel.writeInt(type)
        parcel.writeInt(activityStatus)
        parcel.writeInt(activitySort)
    }

    override fun describeContents(): Int = 0

    class RecommendActivityCreator : Parcelable.Creator<RecommendActivityEntity> {
        override fun createFromParcel(parcel: Parcel): RecommendActivityEntity {
            return RecommendActivityEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecommendActivityEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Parcelable machinery can find it.
         */
        @JvmField
        val CREATOR = RecommendActivityCreator()
    }
}
