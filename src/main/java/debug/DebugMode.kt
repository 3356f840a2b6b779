package debug

import tweak.FlagValue

/**
 * Dev-mode switches. Each reads its on/off value from RemoteConfig under its key; the dev tweak
 * screen lists them too, and the ones kept as a tweak name it.
 */
enum class DebugMode(@JvmField val value: String, val flagValue: FlagValue? = null) {
    DEBUG_MODE_FEED_TAG("android_debug_mode_feed_tag"),
    DEBUG_MODE_TEST_CHANNEL("android_debug_mode_test_channel", FlagValue.DEBUG_MODE_TEST_CHANNEL),
    MEDIA_PUSH("android_media_push"),
}
