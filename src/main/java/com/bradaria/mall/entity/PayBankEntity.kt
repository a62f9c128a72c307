/*
 * Describes one payment method offered for a mall order, mapped from JSON through SerializedName
 * keys: limits, loan and callback flags, the trade outcome and installment data. The JSON key
 * paymethodHelpUrl lands in the property getPaymethodHelpUrl, while installmentListSize and
 * installments carry no SerializedName at all. Hand-written equals, hashCode and toString give
 * value semantics over all 18 properties in one fixed order, the way a data class would.
 * PaymentEntity relies on them when it compares, hashes or prints its payBankList.
 */
package com.bradaria.mall.entity

import com.google.gson.annotations.SerializedName
import com.bradaria.core.BaseEntity

// 【商城】付款银行数据实体
class PayBankEntity(
        @SerializedName("payMethodCode")
        val payMethodCode: String? = null,

        @SerializedName("payMethodName")
        val payMethodName: String? = null,

        // 是否默认勾选 1 是 0 否
        @SerializedName("defaultCheckFlag")
        var defaultCheckFlag: Int = 0,

        @SerializedName("payMaxLimitAmount")
        val payMaxLimitAmount: Double? = 0.0,

        // 5,000 显示5000
        @SerializedName("paySingleLimitAmount")
        val paySingleLimitAmount: Double? = 0.0,

        // 1 是贷款产品 0 不是贷款产品
        @SerializedName("isLoan")
        val isLoan: Int = 0,

        @SerializedName("payLevel")
        val payLevel: Int = 0,

        // 业务是否有回调
        @SerializedName("haveCallBackFlag")
        val haveCallBackFlag: Int = 0,

        @SerializedName("tradeStatus")
        val tradeStatus: String? = null,

        @SerializedName("tradeAmount")
        val tradeAmount: Double? = 0.0,

        // 当tradeStatus为F(支付失败)时 显示给用户本次交易失败原因
        @SerializedName("failMsg")
        val failMsg: String? = null,

        @SerializedName("loanPeriods")
        val loanPeriods: String? = null,

        // 0 否  1 是  当是贷款产品的时候判断是否显示信用卡分期
        @SerializedName("showPeriodsFlag")
        val showPeriodsFlag: Int = 0,

        @SerializedName("paymethodLogoUrl")
        val paymethodLogoUrl: String? = null,

        @SerializedName("paymethodTapUrl")
        val paymethodTapUrl: String? = null,

        @SerializedName("paymethodHelpUrl")
        val getPaymethodHelpUrl: String? = null,

        // 信用卡分期
        var installmentListSize: Int = 0,

        var installments: String? = null) : BaseEntity {
    /**
     * Compares every property, including the mutable defaultCheckFlag, installmentListSize and
     * installments, so changing one of them after the instance is put in a set or used as a map
     * key makes it unfindable there. Any new property must be added here, in hashCode and in
     * toString.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference is equal at once, which skips the 18 field checks below.
        if (this === other) return true
        // Kotlin classes are final by default, so this check admits only exact PayBankEntity
        // instances and keeps the relation symmetric.
        if (other !is PayBankEntity) return false

        // Each comparison below is null-safe: two nulls count as equal, but null against a value
        // does not, and the first mismatch returns false.
        if (payMethodCode != other.payMethodCode) return false
        if (payMethodName != other.payMethodName) return false
        if (defaultCheckFlag != other.defaultCheckFlag) return false
        if (payMaxLimitAmount != other.payMaxLimitAmount) return false
        if (paySingleLimitAmount != other.paySingleLimitAmount) return false
        if (isLoan != other.isLoan) return false
        if (payLevel != other.payLevel) return false
        if (haveCallBackFlag != other.haveCallBackFlag) return false
        if (tradeStatus != other.tradeStatus) return false
        if (tradeAmount != other.tradeAmount) return false
        if (failMsg != other.failMsg) return false
        if (loanPeriods != other.loanPeriods) return false
        if (showPeriodsFlag != other.showPeriodsFlag) return false
        if (paymethodLogoUrl != other.paymethodLogoUrl) return false
        if (paymethodTapUrl != other.paymethodTapUrl) return false
        if (getPaymethodHelpUrl != other.getPaymethodHelpUrl) return false
        if (installmentListSize != other.installmentListSize) return false
        if (installments != other.installments) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the properties in the same order as equals, multiplying by 31 before each add. A
        // null adds 0 and Int overflow simply wraps. An instance with every default value (null
        // Strings, zero Ints, 0.0 Doubles whose hash is 0) therefore hashes to 0.
        var result = payMethodCode?.hashCode() ?: 0
        result = 31 * result + (payMethodName?.hashCode() ?: 0)
        // Int properties are added as raw values, so defaultCheckFlag = 1 with the first two
        // properties null gives 31 * 0 + 1 = 1 at this step.
        result = 31 * result + defaultCheckFlag
        result = 31 * result + (payMaxLimitAmount?.hashCode() ?: 0)
        result = 31 * result + (paySingleLimitAmount?.hashCode() ?: 0)
        result = 31 * result + isLoan
        result = 31 * result + payLevel
        result = 31 * result + haveCallBackFlag
        result = 31 * result + (tradeStatus?.hashCode() ?: 0)
        result = 31 * result + (tradeAmount?.hashCode() ?: 0)
        result = 31 * result + (failMsg?.hashCode() ?: 0)
        result = 31 * result + (loanPeriods?.hashCode() ?: 0)
        result = 31 * result + showPeriodsFlag
        result = 31 * result + (paymethodLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (paymethodTapUrl?.hashCode() ?: 0)
        result = 31 * result + (getPaymethodHelpUrl?.hashCode() ?: 0)
        result = 31 * result + installmentListSize
        result = 31 * result + (installments?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints each property under its Kotlin name, so the help URL appears as
        // getPaymethodHelpUrl rather than its JSON key. PaymentEntity.toString embeds this output
        // once for every list element.
        return "PayBankEntity(payMethodCode=$payMethodCode, payMethodName=$payMethodName, defaultCheckFlag=$defaultCheckFlag, payMaxLimitAmount=$payMaxLimitAmount, paySingleLimitAmount=$paySingleLimitAmount, isLoan=$isLoan, payLevel=$payLevel, haveCallBackFlag=$haveCallBackFlag, tradeStatus=$tradeStatus, tradeAmount=$tradeAmount, failMsg=$failMsg, loanPeriods=$loanPeriods, showPeriodsFlag=$showPeriodsFlag, paymethodLogoUrl=$paymethodLogoUrl, paymethodTapUrl=$paymethodTapUrl, getPaymethodHelpUrl=$getPaymethodHelpUrl, installmentListSize=$installmentListSize, installments=$installments)"
    }
}
