/*
 * Per-request options; by default, loading is not limited to cache.
 */
package com.almevia.android.ads

data class RequestOptions(val onlyRetrieveFromCache: Boolean = false) {

    companion object {
        val DEFAULT = RequestOptions()
    }
}
