package base

import android.app.Application
import appcontext.AppContextHolder

/**
 * The application base: once created, the process-wide context holder is marked initialized, so
 * code without a context of its own can use it.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.init(this)
    }
}
