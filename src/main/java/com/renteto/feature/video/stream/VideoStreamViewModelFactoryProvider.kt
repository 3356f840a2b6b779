/*
 * Supplies the ViewModel factory to use as a function. The store owner is resolved lazily each
 * time the function is invoked, and the fragment serves as the fallback.
 */
package com.renteto.feature.video.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class VideoStreamViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>
) : Function0<ViewModelProvider.Factory> {

    // Uses the owner's default factory when it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner to initialize. If that value is not a
        // ViewModelStoreOwner, this cast throws.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
