package com.bradaria.mall.entity

/**
 * 保险信息表
 * @property insuranceType String
 * @property name String
 * @property premium Double
 * @property productCode String
 * @property description String
 * @property peopleCount Int
 * @property summary String
 * @property coverUrl String
 * @property minPrice Double
 * @property maxPrice Double
 * @property price Double
 * @property imageUrl String
 * @property notice String
 * @property coverageYears Int
 * @property showInfoList List<InsuranceShowInfo>
 * @property detailList List<Listener>
 */

class InsuranceEntity2(
        //保险类型
         var insuranceType: String = "NORMAL",
        //保险名称
         var name: String = "",
        //保险费用
         var premium: Double = 0.0,
        //保险code
         val productCode: String = "",
        //保险说明
         var description: String = "",
        //保险人数
         val peopleCount: Int = 0,
        //保险简介
         var summary: String = "",
        //保险封面图
         var coverUrl: String = "",
        //保险最低费用
         var minPrice: Double = 0.0,
        //保险最高费用
         var maxPrice: Double = 0.0,
        //保险费用
         var price:Double = 0.0,
        //保险图片
         var imageUrl: String = "",
        //注意
         var notice: String = "",
        //保险有效期
         var coverageYears: Int = 0,
        //保险展示的具体内容
         var showInfoList:List<InsuranceShowInfo?> = listOf(),
        //保险详情
         var detailList:List<Listener> = listOf())
