/*
 * Finds the Hilt entry point for any Context by locating its Application. The application context
 * is used directly when it is an Application. Otherwise ContextWrapper base contexts are unwrapped
 * until one is reached, and the search throws when it meets a context that is not a wrapper.
 */
package app.entrypoint

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import dagger.hilt.EntryPoints

object EntryPointResolver {
    /**
     * 从任意 Context 所属的 Application 解析 EntryPoint.
     */
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        val applicationContext = context.applicationContext
        val appContext: Application = applicationContext as? Application
            ?: run {
                // This is known not to be an Application, so the first pass unwraps it at least
                // once.
                var ctx: Context? = applicationContext
                do {
                    if (ctx !is ContextWrapper) {
                        throw IllegalStateException(
                            "Could not find an Application in the given context: $applicationContext"
                        )
                    }
                    ctx = ctx.baseContext
                } while (ctx !is Application)
                ctx as Application
            }
        return EntryPoints.get(appContext, entryPoint)
    }
}
