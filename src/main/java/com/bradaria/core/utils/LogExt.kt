package com.bradaria.core.utils

import android.util.Log

/** Debug log line tagged with the receiver's class name. */
fun Any.logD(message: String) {
    Log.d(this.javaClass.simpleName, message)
}
