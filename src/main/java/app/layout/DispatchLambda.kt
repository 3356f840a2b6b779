/*
 * Casts the one argument to whatever the chosen branch needs and passes it to a static handler,
 * returning that result. A wrong argument type throws ClassCastException, and any type outside 0
 * to 4 returns Unit.
 */
package app.layout

import android.webkit.WebView
import com.renteto.feature.audio.radio.RadioViewModel
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.share.ShareHelper
import app.news.routing.DeepLinkMatcher
import interact.v1.ShareUrls

// Several single-argument lambdas in one class; type selects which body runs.
class DispatchLambda(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        return when (type) {
            4 -> ShareHelper.defaultShareUrlCallback(data as ShareUrls.ShareUrlResp)
            3 -> NBRouter.configureOriginalHost(data as DeepLinkMatcher)
            2 -> RadioViewModel.logRadioListError(data as Exception)
            1 -> {
                (data as WebView)
                Unit
            }
            0 -> {
                val list = data as List<*>
                // Needs a list holding two IntArrays in that order; a shorter list throws
                // IndexOutOfBoundsException.
                AdHelper(list[0] as IntArray, list[1] as IntArray)
            }
            else -> Unit
        }
    }
}
