/*
 * Returns the ViewModelStore of the activity given at construction, read freshly on every
 * invocation.
 */
package com.renteto.feature.map

import androidx.activity.ComponentActivity

import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class SafetyMapViewModelStoreProvider(
    private val viewModels: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return viewModels.viewModelStore
    }
}
