/*
 * Holds one mall order's payment summary, read through SerializedName keys: order and item
 * identity, amounts, student contact, status flags and the PayBankEntity choices offered for
 * paying it. Every property is a val set in its declaration with no constructor parameter, so only
 * reflective deserialization gives it a value. equals, hashCode and toString cover all 17
 * properties and reach into payBankList, so the nested PayBankEntity implementations decide part
 * of each result.
 */
package com.bradaria.mall.entity

import com.google.gson.annotations.SerializedName
import com.bradaria.core.BaseEntity

// 【商城】付款数据实体
class PaymentEntity : BaseEntity {

    @SerializedName("orderNumber")
    val orderNumber: String? = null

    @SerializedName("itemTitle")
    val itemTitle: String? = null

    @SerializedName("itemNo")
    val itemNo: String? = null
    
    /**
     * The amounts are nullable Doubles that default to null, so an absent amount stays distinct
     * from 0.0. Callers must null-check them before doing arithmetic.
     */
    @SerializedName("totalAmount")
    val totalAmount: Double? = null
    
    @SerializedName("paidUpAmount")
    val paidUpAmount: Double? = null

    @SerializedName("loanCouponMaxAmount")
    val loanCouponMaxAmount: Double? = null

    @SerializedName("waitPaidAmount")
    val waitPaidAmount: Double? = null
    
    /**
     * orderTime, isContainLoan and canChangeLoan are non-null Ints that default to 0, so reading
     * them never needs a null check.
     */
    @SerializedName("orderTime")
    val orderTime: Int = 0
    
    @SerializedName("depositAmount")
    val depositAmount: Double? = null
    
    @SerializedName("expiredDate")
    val expiredDate: String? = null
    
    @SerializedName("stuName")
    val stuName: String? = null

    @SerializedName("stuMobile")
    val stuMobile: String? = null

    @SerializedName("paymentStatus")
    val paymentStatus: String? = null

    @SerializedName("returnUrl")
    val returnUrl: String? = null    //查询建档状态

    @SerializedName("isContainLoan")
    val isContainLoan: Int = 0

    @SerializedName("canChangeLoan")
    val canChangeLoan: Int = 0
    
    /**
     * Null and an empty list are different states here: they are unequal in equals, and their
     * hashes are 0 and 1.
     */
    @SerializedName("payBankList")
    val payBankList: List<PayBankEntity>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check accepts only PaymentEntity itself.
        if (other !is PaymentEntity) return false

        if (orderNumber != other.orderNumber) return false
        if (itemTitle != other.itemTitle) return false
        if (itemNo != other.itemNo) return false
        if (totalAmount != other.totalAmount) return false
        if (paidUpAmount != other.paidUpAmount) return false
        if (loanCouponMaxAmount != other.loanCouponMaxAmount) return false
        if (waitPaidAmount != other.waitPaidAmount) return false
        if (orderTime != other.orderTime) return false
        if (depositAmount != other.depositAmount) return false
        if (expiredDate != other.expiredDate) return false
        if (stuName != other.stuName) return false
        if (stuMobile != other.stuMobile) return false
        if (paymentStatus != other.paymentStatus) return false
        if (returnUrl != other.returnUrl) return false
        if (isContainLoan != other.isContainLoan) return false
        if (canChangeLoan != other.canChangeLoan) return false
        // List equality checks the size and then compares elements pairwise, in order, through
        // PayBankEntity.equals. The same banks in another order make two orders unequal, and so
        // does a single bank whose defaultCheckFlag was flipped.
        if (payBankList != other.payBankList) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as PayBankEntity.hashCode, in equals order, and a null
        // adds 0.
        var result = orderNumber?.hashCode() ?: 0
        result = 31 * result + (itemTitle?.hashCode() ?: 0)
        result = 31 * result + (itemNo?.hashCode() ?: 0)
        result = 31 * result + (totalAmount?.hashCode() ?: 0)
        result = 31 * result + (paidUpAmount?.hashCode() ?: 0)
        result = 31 * result + (loanCouponMaxAmount?.hashCode() ?: 0)
        result = 31 * result + (waitPaidAmount?.hashCode() ?: 0)
        result = 31 * result + orderTime
        result = 31 * result + (depositAmount?.hashCode() ?: 0)
        result = 31 * result + (expiredDate?.hashCode() ?: 0)
        result = 31 * result + (stuName?.hashCode() ?: 0)
        result = 31 * result + (stuMobile?.hashCode() ?: 0)
        result = 31 * result + (paymentStatus?.hashCode() ?: 0)
        result = 31 * result + (returnUrl?.hashCode() ?: 0)
        result = 31 * result + isContainLoan
        result = 31 * result + canChangeLoan
        // The list hash combines each PayBankEntity.hashCode in order, so changing a bank's var
        // fields changes this value too. Don't change them while this entity sits in a hash set or
        // serves as a map key.
        result = 31 * result + (payBankList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // payBankList prints through each PayBankEntity.toString, so the output grows with every
        // payment method offered.
        return "PaymentEntity(orderNumber=$orderNumber, itemTitle=$itemTitle, itemNo=$itemNo, totalAmount=$totalAmount, paidUpAmount=$paidUpAmount, loanCouponMaxAmount=$loanCouponMaxAmount, waitPaidAmount=$waitPaidAmount, orderTime=$orderTime, depositAmount=$depositAmount, expiredDate=$expiredDate, stuName=$stuName, stuMobile=$stuMobile, paymentStatus=$paymentStatus, returnUrl=$returnUrl, isContainLoan=$isContainLoan, canChangeLoan=$canChangeLoan, payBankList=$payBankList)"
    }
}
