package com.renteto.feature.video.stream

import B3.a_2
import kotlin.Lazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Creation extras come from extrasProducer when it yields a non-null value; otherwise the owner's
 * defaults are used.
 */
class ViewModelsCreationExtrasProducer(
    private val extrasProducer : (() -> a_2)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> a_2 {
    override fun invoke(): a_2 {
        val factoryPromise = extrasProducer
        if (factoryPromise != null) {
            val factory = factoryPromise.invoke()
            if (factory != null) {
                return factory
            }
        }

        val owner = ownerDelegate.value
        // Owners without a default factory get a_2.a_3.b instead.
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        }
        return a_2.a_3.b
    }
}
