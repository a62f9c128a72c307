package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity
import com.bradaria.core.greendao.entity.QuestionEntity

/**
 * One page of /topicQuestionList: the questions, the page number and the number of pages.
 */
class QuestionResultEntity(
    val questions: List<QuestionEntity> = emptyList(),
    val page: Int = 0,
    val totalPages: Int = 0
) : BaseEntity
