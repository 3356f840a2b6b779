/*
 * Forwards every call to the wrapped producer, so each result is whatever that function returns at
 * call time.
 */
package com.renteto.feature.video.stream

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
