package tweaks

import appcontext.AppContextHolder
import config.DebugModeConfig
import tweak.TweakConfigLoader

/**
 * The dev-mode tweaks for a bug report: each tweak set so far, under the key [DebugModeConfig]
 * keeps it by, with its value as text.
 */
object MapUtils {

    @JvmStatic
    fun getTweakInfo(): Map<String, String> {
        val loader = DebugModeConfig.tweakLoader
            ?: TweakConfigLoader(AppContextHolder.getAppCtx()).also { DebugModeConfig.tweakLoader = it }
        return loader.tweakCache.mapValues { it.value.toString() }
    }
}
