package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

/**
 * Returns the [ViewModel] stored under a key, creating and storing it through the factory
 * when the stored one is missing or of another class.
 */
internal class ViewModelProviderStore(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras,
) {
    /**
     * Lookup and creation run under one lock, so concurrent callers for one key get a single
     * instance.
     */
    private val lock = Any()

    operator fun get(
        key: String,
        modelClass: KClass<out ViewModel>,
    ): ViewModel = synchronized(lock) {
        val viewModel = store[key]
        // isInstance is false for null, so the non-null assertion never throws; a reused model is
        // passed to onRequery first.
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            @Suppress("UNCHECKED_CAST")
            return viewModel as ViewModel
        }

        // Each model receives its store key under VIEW_MODEL_KEY, added on top of the default
        // extras.
        val extras = MutableCreationExtras(defaultExtras).apply {
            this[ViewModelProvider.VIEW_MODEL_KEY] = key
        }
        // Factories lacking a newer overload raise AbstractMethodError, and the next older
        // overload is tried.
        val newViewModel = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            // fall back to the older create overloads
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // Putting under the key replaces a stored model of another class.
        store.put(key, newViewModel)
        newViewModel
    }
}
