/*
 * Defines the payment request sent for an order and its nested WeChat-specific content, both as
 * BaseEntity data classes with hand-written Parcelable support. buildPayParam is the factory. It
 * fills the fixed terminal type and the pay method, and for WeChat payments it attaches a
 * PayBizContent with the device IP and the WeChat app id. The order number, amount and coupon are
 * left for the caller to set.
 */
package com.bradaria.core.utils.pay

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.bradaria.core.BaseEntity
import com.bradaria.core.WeChatConfig
import com.bradaria.core.utils.NetworkUtils

/**
 * 支付的数据结构
 */
data class PayReqParam(
    //订单号
    var orderNumber: String? = null,
    var payMethodCode: String? = null,
    var payAmountInput: String? = null,
    //固定参数：mobileApp
    var termType: String? = null,
    //微信支付需要填
    var payBizContent: PayBizContent? = null,
    //优惠券code
    var newLoanCouponCode: String?=null
) : BaseEntity, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<PayBizContent>(PayBizContent::class.java.classLoader),
        source.readString()
    )

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        writeString(payMethodCode)
        writeString(payAmountInput)
        writeString(termType)
        // writeParcelable accepts null, so a request without payBizContent is read back with null.
        writeParcelable(payBizContent, 0)
        writeString(newLoanCouponCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayReqParam> = object : Parcelable.Creator<PayReqParam> {
            override fun createFromParcel(source: Parcel): PayReqParam = PayReqParam(source)
            override fun newArray(size: Int): Array<PayReqParam?> = arrayOfNulls(size)
        }

        fun buildPayParam(
            context: Context?,
            payType: String
        ): PayReqParam {
            return PayReqParam().apply {
                termType = "mobileApp"
                this.payMethodCode = payType
                // Only the exact code FM_WEIXIN gets a PayBizContent; any other payType leaves
                // payBizContent null.
                if ("FM_WEIXIN" == payType) {
                    payBizContent = PayBizContent().apply {
                        // With a null context, userIp stays null while appId is still set, e.g.
                        // buildPayParam(null, "FM_WEIXIN").
                        context?.let {
                            this.userIp = NetworkUtils.getIpAddress(it)
                        }
                        this.appId = WeChatConfig.appId
                    }
                }
            }
        }
    }

    data class PayBizContent(
        var userIp: String? = null,
        var appId: String? = "",
        val loanCode: String? = null,
        val epayDivideCount: Int? = null,
        val callBackUrl: String? = null,
    ) : BaseEntity, Parcelable {

        constructor(source: Parcel) : this(
            source.readString(),
            source.readString() ?: "",
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(userIp)
            writeString(appId)
            writeString(loanCode)
            writeValue(epayDivideCount)
            writeString(callBackUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayBizContent> =
                object : Parcelable.Creator<PayBizContent> {
                    override fun createFromParcel(source: Parcel): PayBizContent =
                            PayBizContent(source)
                    override fun newArray(size: Int): Array<PayBizContent?> = arrayOfNulls(size)
                }
        }
    }
}
