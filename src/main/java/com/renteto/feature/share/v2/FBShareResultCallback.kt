/*
 * Contract for passing a Facebook SDK Sharer.Result to a listener.
 */
package com.renteto.feature.share.v2

import com.facebook.share.Sharer

interface FBShareResultCallback {
    fun onShareResult(result: Sharer.Result)
}
