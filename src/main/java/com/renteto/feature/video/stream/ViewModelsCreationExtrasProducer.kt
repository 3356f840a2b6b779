/*
 * Produces view-model creation extras: an explicit producer's result wins, otherwise the lazily
 * resolved owner's default extras are used, with Empty as the last resort.
 */
package com.renteto.feature.video.stream

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsCreationExtrasProducer(
    private val extrasProducer : (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer
        if (factoryPromise != null) {
            val factory = factoryPromise.invoke()
            if (factory != null) {
                return factory
            }
        }

        // The owner is resolved here only when the producer gave no extras.
        val owner = ownerDelegate.value
        // Owners without a default factory get CreationExtras.Empty instead.
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
