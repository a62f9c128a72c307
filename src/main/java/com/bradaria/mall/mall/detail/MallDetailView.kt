package com.bradaria.mall.mall.detail

import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.ui.base.BaseView
import com.bradaria.mall.entity.ClassTypeEntity
import com.bradaria.mall.entity.MajorDetail

/**
 * 主修商品视图
 * */
interface MallDetailView : BaseView {

    /**
     * Gets all page data in one call. pageCount is passed on to the question layout with the
     * questions.
     */
    fun showDetail(majorDetail: MajorDetail, classTypes: List<ClassTypeEntity>, questions: List<QuestionEntity>, pageCount: Int)

    /**
     * The detail could not be loaded; [message] says why when known.
     */
    fun onError(message: String?) {}

    /**
     * The user leaves the page.
     */
    fun onLeave() {}
}
