/*
 * Picks the initializer to use by comparing each initializer's KClass with the requested class in
 * array order. An initializer registered for a superclass or interface never matches, because
 * equality is exact.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [ViewModelProvider.Factory] that builds a [ViewModel] with the first initializer
 * registered for the requested class.
 */
internal class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(
        modelClass: Class<VM>,
        extras: CreationExtras
    ): VM {
        val kClass = modelClass.kotlin
        val initializer = initializers.firstOrNull {
            it.clazz == kClass
        }
        // The exception is raised when no initializer matched; with several matches, only the
        // earliest in the array is used.
        @Suppress("UNCHECKED_CAST")
        return initializer?.initializer?.invoke(extras) as? VM
            ?: throw IllegalArgumentException("No initializer set for given class ${kClass.qualifiedName}")
    }
}
