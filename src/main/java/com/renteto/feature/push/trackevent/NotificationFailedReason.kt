/*
 * String codes, one per reason a push notification was not shown. As const vals they are inlined
 * at compile time, so every caller uses the same spelling.
 */
package com.renteto.feature.push.trackevent

object NotificationFailedReason {
    const val EMPTY_MANAGER = "empty_manager"
    const val EMPTY_INTENT = "empty_intent"
    const val WRONG_CHANNEL = "wrong_channel"
    const val CHANNEL_DISABLE = "channel_disable"
    const val FREQUENCY_LIMIT = "frequency_limit"
    const val MOCK_DISABLE = "mock_disable"
    const val USER_DISABLE = "user_disable"
    const val DISABLE_SYS_CHANNEL = "disable_sys_channel"
    const val SYSTEM_DISABLE = "system_disable"
    const val EMPTY_RTYPE = "empty_rtype"
    const val LITE_DISABLE_WITH_NB_INSTALLED = "lite_disable_with_nb_installed"
}
