/*
 * Resolves a single redirect and opens the result: run() makes one request with redirects
 * disabled, reads the Location header of a 3xx reply, and passes that target to the in-app router
 * when it matches a route; otherwise the original URL opens in the web activity.
 */
package app.dispatch3

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.guide.NBRouter
import java.net.HttpURLConnection
import java.net.URL

class RedirectCheckRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    /**
     * Fixes kind at 3, the only kind run() acts on; note the swap: the context becomes target and
     * the URL becomes argument.
     */
    constructor(urlToOpen: String, context: Context) : this(3, context, urlToOpen)

    override fun run() {
        // Any kind other than 3 makes run() do nothing.
        when (kind) {
            3 -> {
                // Looks at a single redirect: routes it in-app when the router knows it,
                // otherwise opens the original URL in the web view.
                val ctx = target as Context
                val url = argument as String
                // A URL whose scheme does not yield an HttpURLConnection makes this cast throw
                // before any request is sent.
                val connection = URL(url).openConnection() as HttpURLConnection
                val location: String? =
                    try {
                        // Without this the connection would follow the redirect itself, and the
                        // 3xx status and its Location header would never reach this code.
                        connection.instanceFollowRedirects = false
                        connection.connect()
                        val responseCode = connection.responseCode
                        if (responseCode in 300..399) {
                            connection.getHeaderField("Location")
                        } else {
                            null
                        }
                    } finally {
                        // Disconnects even when connect or reading the status throws; that
                        // exception still leaves run().
                        connection.disconnect()
                    }
                // Null or empty Location covers both a non-3xx reply and a 3xx reply without the
                // header; for example, a 200 reply opens url itself in the web view, as does a
                // Location the router cannot match.
                if (TextUtils.isEmpty(location) || NBRouter.find(Uri.parse(location)) == null) {
                    ctx.startActivity(NBWebActivity.createIntent(NBWebActivity.WebParams.create(url)))
                } else {
                    NBRouter.launch(ctx, Uri.parse(location))
                }
            }
        }
    }
}
