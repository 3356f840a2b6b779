package com.almevia.android.ads.internal.util

/**
 * The result of one asynchronous SDK task.
 */
interface Callback<T> {
    fun onSuccess(result: T)

    fun onFailure(e: Throwable)
}
