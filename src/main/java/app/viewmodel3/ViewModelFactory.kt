package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import classmapping.ClassMapping
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    /**
     * The creation extras are ignored. Every model class is built by ViewModelInstantiator, and
     * the result is cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelInstantiator.newInstance(ClassMapping.javaClassOf(modelClass)) as T
    }
}
