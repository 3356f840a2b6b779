package com.renteto.api

/**
 * The outcome of a flow service call: the parsed body, or the failure that ended it.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T?) : ApiResponse<T>()

    data class Error(val error: Throwable) : ApiResponse<Nothing>()
}
