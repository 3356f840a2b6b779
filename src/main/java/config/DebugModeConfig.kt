package config

import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tweak.IntPrefWriteJob
import tweak.TweakConfigLoader

/**
 * Writes dev-mode tweaks. A tweak is kept under its category, collection and name; the value is
 * seen by [ConfigReader] at once and written to the tweak store in the background.
 */
object DebugModeConfig {

    /** Created on the first write; null until then. */
    internal var tweakLoader: TweakConfigLoader? = null

    internal fun key(category: String, collection: String, tweakName: String): String =
        "$category/$collection/$tweakName"

    fun putInt(value: Int, category: String, collection: String, tweakName: String) {
        val loader = tweakLoader ?: TweakConfigLoader(AppContextHolder.getAppCtx()).also { tweakLoader = it }
        val key = key(category, collection, tweakName)
        loader.tweakCache[key] = value
        CoroutineScope(Dispatchers.IO).launch {
            IntPrefWriteJob(loader, key, value).write()
        }
    }
}
