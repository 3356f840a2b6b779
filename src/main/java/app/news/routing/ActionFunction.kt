/*
 * Single-argument callback that casts its argument to the type its id expects: ids 0 to 3 return a
 * result, and any other id runs the argument as a no-argument function and returns Unit.
 */
package app.news.routing

import android.content.Context
import android.net.Uri
import com.renteto.feature.community.post.CommunityPostCreationViewModel
import com.renteto.feature.devmode.ui.DevModeV2ViewModel
import app.data.FloatValue
import kotlin.Unit

// Shared callback whose behaviour is selected by id
class ActionFunction(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Id 0 yields the URI path, which MultiFunction id 0 feeds to a path predicate.
        if (id == 0) return (p1 as Uri).path
        if (id == 1) return CommunityPostCreationViewModel.onHashtagSuggestionsError(p1 as Exception)
        if (id == 2) return DevModeV2ViewModel.refetchPelriMex(p1 as Context)
        if (id == 3) return FloatValue(p1 as Float)
        (p1 as () -> Unit).invoke()
        return Unit
    }
}
