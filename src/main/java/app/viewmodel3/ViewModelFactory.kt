package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    /**
     * The creation extras are ignored. Every model class is built by its no-argument
     * constructor (ViewModelProvider.NewInstanceFactory).
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelProvider.NewInstanceFactory().create(modelClass.java)
    }
}
