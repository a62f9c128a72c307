/*
 * Callbacks that PayCallback uses to report a started payment or an error.
 */
package com.bradaria.core.utils.pay

abstract class PayListener {
    abstract fun onStart()
    abstract fun onError(msg: String?)
}
