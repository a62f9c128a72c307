/*
 * Presenter contract for the KO detail screen: load a class and sign up, both keyed by product
 * number and activity id.
 */
package com.bradaria.mall.ko.detail

import com.bradaria.core.ui.base.BasePresenter2

interface KoClassDetailPresenter : BasePresenter2<KoClassDetailView> {
    fun signUp(productNo: String, activityId: String)

    fun loadDetail(productNo: String, activityId: String)
}
