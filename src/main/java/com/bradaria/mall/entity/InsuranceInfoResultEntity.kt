package com.bradaria.mall.entity

import androidx.databinding.BaseObservable

/**
 * Title: InsuranceInfoResultEntity
 * Description: 保险信息（可使用保险）
 */
class InsuranceInfoResultEntity : BaseObservable()
