/*
 * Decides whether a media push is enabled, from server config tokens, the OS version and two
 * NotificationSettings flags.
 */
package com.renteto.feature.push.configs

import android.os.Build
import com.renteto.feature.push.NotificationSettings

object AudioConfig {
    const val AUDIO_CONFIG_OS_ALL_ENABLE = "all_enable"
    const val AUDIO_CONFIG_OS_ALL_DISABLE = "all_disable"
    const val AUDIO_CONFIG_OS_13_ENABLE = "os13_enable"
    const val AUDIO_CONFIG_OS_13_DISABLE = "os13_disable"
    const val AUDIO_CONFIG_OS_14_ENABLE = "os14_enable"
    const val AUDIO_CONFIG_OS_14_DISABLE = "os14_disable"

    /**
     * Below Android 13, or when isUserEnabled is false, the result is false. Otherwise a null list
     * gives the inverse of isSystemEnabled, an empty list gives false, and a token matching the
     * current system state returns true. all_* tokens apply on every version, os13_* on API 33
     * only, and os14_* on every later level. Example: on API 34 with the system flag off,
     * ["os13_disable"] gives false, while ["os14_disable"] gives true.
     */
    @JvmStatic
    fun isMediaPushEnable(configs: List<String?>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            NotificationSettings.getInstance().isUserEnabled
        ) {
            val systemEnable = NotificationSettings.getInstance().isSystemEnabled
            if (configs == null) {
                return !systemEnable
            }
            if (configs.isEmpty()) {
                return false
            }
            if (configs.contains(AUDIO_CONFIG_OS_ALL_DISABLE) && !systemEnable) {
                return true
            }
            if (configs.contains(AUDIO_CONFIG_OS_ALL_ENABLE) && systemEnable) {
                return true
            }

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                if (configs.contains(AUDIO_CONFIG_OS_13_ENABLE) && systemEnable) {
                    return true
                }
                if (configs.contains(AUDIO_CONFIG_OS_13_DISABLE) && !systemEnable) {
                    return true
                }
            } else {
                if (configs.contains(AUDIO_CONFIG_OS_14_ENABLE) && systemEnable) {
                    return true
                }
                return configs.contains(AUDIO_CONFIG_OS_14_DISABLE) && !systemEnable
            }
        }
        return false
    }
}
