/*
 * Supplies AdDebugViewModel instances built with the given repository when a ViewModelProvider
 * asks for that class.
 */
package com.almevia.msp.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.almevia.msp.debug.repository.AdDebugDataRepository

class AdDebugViewModelFactory(
    private val repository: AdDebugDataRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom also accepts supertypes of AdDebugViewModel; any other requested class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(AdDebugViewModel::class.java)) {
            return AdDebugViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
