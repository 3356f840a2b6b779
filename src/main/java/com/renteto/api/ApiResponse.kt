package com.renteto.api

/**
 * The state of a flow service call: still loading, the parsed body, or the failure that ended it.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T?) : ApiResponse<T>()

    data class Error(val error: Throwable) : ApiResponse<Nothing>()

    object Loading : ApiResponse<Nothing>()
}
