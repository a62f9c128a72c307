package com.bradaria.course.ui.vip.examplan

import com.bradaria.core.BaseEntity

/**
 * 补报名考试选择上课时间列表
 *
 * @param[totalSize] 可选择时间段总数
 */
data class ExamArrayTimeEntity(
    val totalSize: Int,
    val roundGroupList: MutableList<RoundGroupEntity>?
) : BaseEntity
