package com.bradaria.mall.question

/**
 * 接口回调
 */

interface ResultCallback<in T> {

    /**
     * 成功
     */
    fun onSuccess(result: T)

    /**
     * 错误
     */
    fun onFailure(error: Any?)
}
