package com.bradaria.mall.entity

import androidx.databinding.BaseObservable

/**
 * Title: InsuranceResultEntity
 * Description: 可开通保险信息
 */
class InsuranceResultEntity : BaseObservable()
