package config

import tweak.FlagValue

/**
 * Whether a dev-mode switch of the feed (the test channel) is on, as the tweak screen set it.
 */
object FeedTagChecker {

    @JvmStatic
    fun isEnabled(flag: FlagValue?): Boolean = flag != null && ConfigReader.getBoolean(flag.config())
}
