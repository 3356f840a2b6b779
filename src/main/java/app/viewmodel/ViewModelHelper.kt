/*
 * Returns a ViewModel of the given class from the owner's store. It chooses the factory in this
 * order: the explicit one, then the owner's default factory, then ViewModelProvider.create.
 */
package app.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelHelper {
    @JvmStatic
    fun <VM : ViewModel> createViewModel(
        owner: ViewModelStoreOwner,
        modelClass: KClass<VM>,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras
    ): VM {
        val provider = when {
            factory != null -> ViewModelProvider(owner.viewModelStore, factory, extras)
            owner is HasDefaultViewModelProviderFactory -> ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
            // Provider with the owner's default factory and extras
            else -> ViewModelProvider.create(owner)
        }
        @Suppress("UNCHECKED_CAST")
        return (if (key != null) {
            // With a key, the instance is stored under that key, so different keys give separate
            // instances of the same class.
            provider[key, modelClass]
        } else {
            provider[modelClass]
        }) as VM
    }
}
