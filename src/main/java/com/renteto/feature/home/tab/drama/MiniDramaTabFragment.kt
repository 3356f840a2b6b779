/*
 * Hosts the mini-drama tab as a Compose screen inside a Fragment. The fragment creates a
 * DramaViewModel backed by a new DramaRepository and logs a page-show event when the fragment is
 * created. Its view is a ComposeView that themes MiniDramaTabScreen by the app's night-mode
 * setting. Callers get instances through newInstance, which takes no arguments.
 */
package com.renteto.feature.home.tab.drama

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renteto.ParticleApplication
import com.renteto.feature.devmode.theme.DramaTabTheme
import com.renteto.feature.minidrama.data.DramaRepository
import com.renteto.feature.minidrama.ui.MiniDramaTabScreen
import com.renteto.feature.minidrama.viewmodel.DramaViewModel
import com.renteto.infra.ui.ThemeManager

class MiniDramaTabFragment : Fragment() {

    /**
     * The factory runs only when the fragment's ViewModelStore has no DramaViewModel. A
     * configuration change reuses the existing one, along with its repository.
     */
    private val vm: DramaViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DramaViewModel(DramaRepository()) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged in onCreate rather than onCreateView, so recreating the view alone
        // does not log it again.
        EventRouter.logEventWithDefaults(TrackingEvent2.SHOW_DRAMA_EXPLORE_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not when
            // the view detaches. This keeps it tied to the fragment's view across detach and
            // reattach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Night mode is read from the application at composition time and passed to
                // DramaTabTheme as a plain Boolean.
                DramaTabTheme(ThemeManager.isNightMode(ParticleApplication.instance)) {
                    MiniDramaTabScreen(vm)
                }
            }
        }

    companion object {
        fun newInstance() = MiniDramaTabFragment()
    }
}
