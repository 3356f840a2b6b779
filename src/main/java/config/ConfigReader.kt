package config

import appcontext.AppContextHolder
import tweak.TweakConfig
import tweak.TweakConfigLoader

/**
 * Reads dev-mode tweaks as [DebugModeConfig] wrote them; a tweak never set reads as its default.
 */
object ConfigReader {

    @JvmStatic
    fun getInt(config: TweakConfig): Int {
        val loader = DebugModeConfig.tweakLoader
            ?: TweakConfigLoader(AppContextHolder.getAppCtx()).also { DebugModeConfig.tweakLoader = it }
        val key = DebugModeConfig.key(config.category, config.collection, config.tweakName)
        return loader.tweakCache[key] as? Int ?: config.default as Int
    }

    @JvmStatic
    fun getBoolean(config: TweakConfig): Boolean {
        val loader = DebugModeConfig.tweakLoader
            ?: TweakConfigLoader(AppContextHolder.getAppCtx()).also { DebugModeConfig.tweakLoader = it }
        val key = DebugModeConfig.key(config.category, config.collection, config.tweakName)
        return loader.tweakCache[key] as? Boolean ?: config.default as Boolean
    }
}
