/*
 * Holds the result of an activity query: one optional recommended activity plus a list of pay-gift
 * activities. The two are linked by matching the recommendation's activityId against each pay-gift
 * id. The whole tree is written to a Parcel: the recommendation as a nested Parcelable, then each
 * PayGiftActivityEntity as a list entry.
 */
package com.bradaria.mall.entity.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BaseEntity
import com.bradaria.core.utils.CollectionUtils

/**
 * 活动结果实体类
 * 
 * 实现 Parcelable 接口以支持在组件间传递。
 * 使用 DataBinding 的 Bindable 属性通知界面更新。
 */
class ActivityResultEntity() : BaseObservable(), BaseEntity, Parcelable {
    private var _recommendActivity: RecommendActivityEntity? = null

    @get:Bindable
    var recommendActivity: RecommendActivityEntity?
        get() = _recommendActivity
        set(value) {
            _recommendActivity = value
            // Views bound to recommendActivity refresh on this id, which comes from the mall
            // module's BR.
            notifyPropertyChanged(com.bradaria.mall.BR.recommendActivity)
        }

    /**
     * The list reference never changes, and this class sends no property change when items are
     * added or removed.
     */
    @get:Bindable
    val payGiftActivities: ArrayList<PayGiftActivityEntity> = ArrayList()

    /**
     * 查找匹配的满赠活动
     * recommendActivity.activityId 要和 payGiftActivities 中的 id 相等
     */
    fun findMatchingPayGift(): PayGiftActivityEntity? {
        val recommend = recommendActivity ?: return null
        // Returns null when there is no recommendation, no pay-gift activities, or an activityId
        // of zero or less. Otherwise the first entry with an equal id wins; for example,
        // activityId 5 against ids [3, 5, 5] yields the first entry with id 5.
        if (CollectionUtils.isEmpty(payGiftActivities) || recommend.activityId <= 0) return null
        return payGiftActivities.find { it.id == recommend.activityId }
    }

    constructor(parcel: Parcel) : this() {
        // Must mirror writeToParcel, which writes these values in this order.
        recommendActivity = parcel.readParcelable(RecommendActivityEntity::class.java.classLoader)
        // readList appends into the list the primary constructor built empty, so payGiftActivities
        // can stay a val.
        parcel.readList(payGiftActivities, PayGiftActivityEntity::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(recommendActivity, flags)
        parcel.writeList(payGiftActivities)
    }

    override fun describeContents(): Int = 0

    class ActivityResultCreator : Parcelable.Creator<ActivityResultEntity> {
        override fun createFromParcel(parcel: Parcel): ActivityResultEntity {
            return ActivityResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<ActivityResultEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ActivityResultCreator()
    }
}
