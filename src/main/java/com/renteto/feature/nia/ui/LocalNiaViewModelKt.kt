/*
 * Declares a composition local for NiaViewModel with no default, so reading it without a provider
 * throws IllegalStateException.
 */
@file:JvmName("LocalNiaViewModelKt")

package com.renteto.feature.nia.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalNiaViewModel: ProvidableCompositionLocal<NiaViewModel> = compositionLocalOf<NiaViewModel> {
    error("No NiaViewModel provided")
}
