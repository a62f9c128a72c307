/*
 * Generic completion callback carrying either a typed result or the exception that ended it.
 */
package com.bradaria.app.ui.setting.goods

/** 定义一个接口 用于描述数据操作的回调  */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(e: Exception)
}
