/*
 * A generic one-method callback that receives a response of type T.
 */
package com.bradaria.core.utils.pay

abstract class ResponseCallback<T> {
    abstract fun onResponse(response: T)
}
