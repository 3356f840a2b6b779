/*
 * Returns the activity's default ViewModelProvider.Factory, reading the property on every
 * invocation rather than caching it.
 */
package com.renteto.feature.map

import androidx.activity.ComponentActivity

import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class SafetyMapViewModelFactoryProvider(
    private val viewModels: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return viewModels.defaultViewModelProviderFactory
    }
}
