package com.bradaria.mall.order.instalment.entity

import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A loan channel that can pay the order, e.g. FM_SECOOCREDIT, with its validity window
 * ("yyyy-MM-dd HH:mm:ss"), coupon and priority.
 */
data class InstalMentEntity(
    //分期渠道编码
    val itemNo: String? = null,
    //分期渠道名称
    val itemName: String? = null,
    //最高可贷金额
    var maxAmount: Float? = null,
    //贷款优惠券
    val couponCode: String? = null,
    val validEndTime: String? = null,
    val validStartTime: String? = null,
    //排序优先级，大的在前
    val priority: Float? = null,
    //手机端是否开通 1 是 0 否
    val mobileFlag: Int? = null
) : BaseEntity, Parcelable {

    fun setMaxLimitAmount(amount: Float?) {
        maxAmount = amount
    }

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Float::class.java.classLoader) as Float?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Float::class.java.classLoader) as Float?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemNo)
        writeString(itemName)
        writeValue(maxAmount)
        writeString(couponCode)
        writeString(validEndTime)
        writeString(validStartTime)
        writeValue(priority)
        writeValue(mobileFlag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstalMentEntity> = object : Parcelable.Creator<InstalMentEntity> {
            override fun createFromParcel(source: Parcel): InstalMentEntity = InstalMentEntity(source)
            override fun newArray(size: Int): Array<InstalMentEntity?> = arrayOfNulls(size)
        }
    }
}

private fun parseTime(time: String?): Long? {
    if (time.isNullOrEmpty()) return null
    return try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)?.time
    } catch (e: ParseException) {
        null
    }
}

/**
 * Valid while now lies inside the window; a missing bound leaves that side open.
 */
fun InstalMentEntity.isValid(): Boolean {
    val now = System.currentTimeMillis()
    val start = parseTime(validStartTime)
    val end = parseTime(validEndTime)
    return (start == null || now >= start) && (end == null || now <= end)
}

/**
 * Channels flagged 0 can only be applied for on the website or through an adviser.
 */
fun InstalMentEntity.isMobileEnabled(): Boolean = mobileFlag != 0
