package network

import android.content.Context
import config.AppConfig

/**
 * What the application hands the network layer before anything else runs: its context and the
 * callbacks (its AppConfig) the requests ask for the server path, session and common params.
 */
object ApiContext {
    @JvmField
    var context: Context? = null

    @JvmField
    var callbacks: AppConfig? = null
}
