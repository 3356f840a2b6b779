/*
 * Callback selected by id that returns DefaultUri for id 0, passes a context or a text view to a
 * handler for ids 1 and 2, and returns EmptyResult for any other id.
 */
package app.news.routing

import android.content.Context
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.devmode.ui.DevModeV2ViewModel
import com.renteto.feature.video.stream.vh.configureDescriptionLines
import app.news.uri.DefaultUri
import di.providers.EmptyResult

// Shared callback whose behaviour is selected by id
class ValueFunction(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (id == 0) return DefaultUri
        if (id == 1) return DevModeV2ViewModel.resetDebugState(p1 as Context)
        if (id == 2) return configureDescriptionLines(p1 as NBUIFontTextView)
        return EmptyResult
    }
}
