package com.bradaria.core.extensions

import androidx.lifecycle.LiveData

/** The current value of the LiveData, or null. */
fun <T> LiveData<T>?.notNull(): T? = this?.value
