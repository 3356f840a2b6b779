package com.renteto.feature.map

import activity.ActivityRef

import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class SafetyMapViewModelFactoryProvider(
    private val viewModels: ActivityRef
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    /**
     * Read on every call, so the activity's current default factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return viewModels.defaultViewModelProviderFactory
    }
}
