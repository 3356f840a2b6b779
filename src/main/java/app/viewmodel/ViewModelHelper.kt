package app.viewmodel

import B3.a_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.t_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.y0_2
import kotlin.reflect.KClass

object ViewModelHelper {
    @JvmStatic
    fun <VM : r0_2> createViewModel(
        owner: y0_2,
        modelClass: KClass<VM>,
        key: String?,
        factory: v0_2.c_2?,
        extras: a_2
    ): VM {
        // An explicit factory wins over the owner's default factory; owners without a default
        // factory fall back to the provider's own defaults.
        val provider = when {
            factory != null -> v0_2(owner.viewModelStore, factory, extras)
            owner is t_2 -> v0_2(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
            // Provider with the owner's default factory and extras
            else -> v0_2.b_2.a(owner, null, 6)
        }
        @Suppress("UNCHECKED_CAST")
        return (if (key != null) {
            provider.a.a(key, modelClass)
        } else {
            provider.b(modelClass)
        }) as VM
    }
}
