/*
 * Shows the mini drama explore page. On creation it logs a page-show event, then builds Compose
 * content inside DramaTabTheme, passing the app's current night-mode flag. Inside the composition
 * it looks up the current ViewModelStoreOwner and makes a factory that wraps a new DramaRepository
 * in a DramaViewModel. It then obtains that view model scoped to the owner and hands it to
 * MiniDramaExploreScreen.
 */
package com.renteto.feature.minidrama

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renteto.ParticleApplication
import com.renteto.feature.devmode.theme.DramaTabTheme
import com.renteto.feature.minidrama.data.DramaRepository
import com.renteto.feature.minidrama.ui.MiniDramaExploreScreen
import com.renteto.feature.minidrama.viewmodel.DramaViewModel
import com.renteto.infra.ui.ThemeManager
import androidx.activity.ComponentActivity

class MiniDramaExploreActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged before setContent, so it fires once for each onCreate, and that
        // includes recreation after a configuration change.
        EventRouter.logEventWithDefaults(TrackingEvent2.SHOW_DRAMA_EXPLORE_PAGE)
        setContent {
            DramaTabTheme(ThemeManager.isNightMode(ParticleApplication.instance)) {
                // If no owner is provided, checkNotNull throws IllegalStateException with this
                // message.
                val viewModelOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // The owner's default extras are passed on when it has them; otherwise empty
                // extras are used.
                val creationExtras = if (viewModelOwner is HasDefaultViewModelProviderFactory) {
                    viewModelOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModelFactory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // modelClass is not read, so the cast holds only because the call below
                        // asks for DramaViewModel::class.
                        return DramaViewModel(DramaRepository()) as T
                    }
                }
                // With a null key, the owner's store keeps a single default-keyed DramaViewModel.
                // The factory runs only when that entry is missing, so recompositions reuse the
                // stored instance and its repository.
                val dramaViewModel = viewModel(
                    DramaViewModel::class,
                    viewModelOwner,
                    null,
                    viewModelFactory,
                    creationExtras
                )
                
                MiniDramaExploreScreen(
                    viewModel = dramaViewModel,
                    title = "Mini Drama"
                )
            }
        }
    }
}
