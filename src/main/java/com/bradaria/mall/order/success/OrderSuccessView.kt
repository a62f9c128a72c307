package com.bradaria.mall.order.success

import com.bradaria.core.ui.base.BaseView

/**
 * showError and showOrder toggle the same three views in opposite directions.
 */
interface OrderSuccessView : BaseView {
    /**
     * 表示未获取到订单，显示需要刷新的界面
     */
    fun showError()

    /**
     * 表示订单显示
     *
     * @param courseName 课程名称
     * @param orderNumber 订单号
     * @param price 价格
     */
    fun showOrder(courseName: String, orderNumber: String, price: Double)

}
