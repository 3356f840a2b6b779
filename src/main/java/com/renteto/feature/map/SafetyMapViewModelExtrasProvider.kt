/*
 * Supplies CreationExtras for building the view model. It calls the optional producer and returns
 * its result when that is non-null, and otherwise uses the activity's defaults. The producer's
 * result is cast, so a value of any other type throws ClassCastException.
 */
package com.renteto.feature.map

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

import androidx.lifecycle.viewmodel.CreationExtras

class SafetyMapViewModelExtrasProvider(
    private val extrasProducer: Function0<*>?,
    private val viewModels: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val creationExtras = producer.invoke() as CreationExtras?
            if (creationExtras != null) {
                return creationExtras
            }
        }
        // Falls back to the activity's extras when no producer gives any.
        return viewModels.defaultViewModelCreationExtras
    }
}
