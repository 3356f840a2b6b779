/*
 * Pairs a status code and message with a typed payload.
 */
package com.almevia.android.ads.internal.data.entity

internal data class HttpResponse<T>(
    val code: Int,
    val message: String,
    val payload: T
) {
    /**
     * Success means exactly code 0, and any other value fails.
     */
    fun isSuccessful(): Boolean {
        return code == 0
    }
}
