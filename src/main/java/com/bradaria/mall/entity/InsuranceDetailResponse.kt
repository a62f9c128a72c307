package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

/**
 * The "returnInsuranceInfo" part of /product/api/insurance/detail/info: the total price and the
 * insured products, each with its coverage, premium and covered subjects.
 */
class InsuranceDetailResponse(
    val totalPrice: Double = 0.0,
    val items: List<InsuranceItem> = emptyList()
) : BaseEntity {

    class InsuranceItem(
        val productName: String = "",
        val coverage: Double = 0.0,
        val premium: Double = 0.0,
        val subjects: List<SubjectResultEntity>? = null
    ) : BaseEntity
}
