package com.renteto.feature.map

import activity.ActivityRef

import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class SafetyMapViewModelStoreProvider(
    private val viewModels: ActivityRef
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    /**
     * Looks the store up on each call rather than holding it.
     */
    override fun invoke(): ViewModelStore {
        return viewModels.viewModelStore
    }
}
