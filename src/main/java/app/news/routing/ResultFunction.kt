/*
 * Callback selected by id. Ids 0 to 4 return a URI scheme or Unit, or forward to router and
 * feature handlers. Any other id turns a list of ints into a TextRange.
 */
package app.news.routing

import android.net.Uri
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.nia.functions.NiaManager
import com.renteto.feature.nia.ui.NiaViewModel
import ranges.TimeUtil
import androidx.compose.ui.text.TextRange
import textmodel.TimeValue
import kotlin.Unit

// Shared callback whose behaviour is selected by id
class ResultFunction(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (id == 0) return (p1 as Uri).scheme
        if (id == 1) return Unit
        if (id == 2) return NBRouter.configureNewsPattern(p1 as AnalyticsTracker)
        if (id == 3) return NiaManager.setDarkMode(p1 as Map<String, String>)
        if (id == 4) return NiaViewModel.ignoreTopicError(p1 as Exception)
        // Reads the first two ints, so a list with fewer than two elements throws. The pair
        // becomes a TimeValue whose start and end bound the range.
        return (p1 as List<Int>).run {
            (TimeUtil.toTimeValue(get(0), get(1)))
        }.run {
            TextRange(TimeValue.start(this), TimeValue.end(this))
        }
    }
}
