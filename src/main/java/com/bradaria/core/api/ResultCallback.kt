package com.bradaria.core.api

/** Result of a loaded or saved item: [onSuccess] with the value, or [onFailure]. */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(e: Exception) {}
}
