package com.bradaria.mall.order.success

/**
 * Every value may be null. The presenter substitutes defaults before reaching the view.
 */
interface OrderQueryCallbacks {
    /**
     * 支付状态查询回调
     */
    interface QueryCallback {
        /**
         * 查询成功
         *
         * @param courseName 课程名称
         * @param orderNumber 订单号
         * @param price 价格
         */
        fun onSuccess(courseName: String?, orderNumber: String?, price: Double?)

        /**
         * 查询支付状态失败
         */
        fun onFailure(error: Exception?)
    }
}
