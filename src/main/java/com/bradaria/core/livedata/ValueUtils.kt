package com.bradaria.core.livedata

import androidx.lifecycle.LiveData

/**
 * Reads the current value of a LiveData (null when there is none or no LiveData).
 */
object ValueUtils {
    @JvmStatic
    fun <T> getValue(liveData: LiveData<T>?): T? = liveData?.value
}
