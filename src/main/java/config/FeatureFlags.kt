package config

/**
 * Experiment switches whose remote value is a string: a switch is on when the value equals the
 * expected one exactly.
 */
object FeatureFlags {

    @JvmStatic
    fun matches(key: String, expected: String): Boolean = RemoteConfig.getString(key, "") == expected

    @JvmStatic
    fun isEnabled(key: String, expected: String): Boolean = matches(key, expected)

    @JvmStatic
    fun hasValue(key: String, expected: String): Boolean = matches(key, expected)

    @JvmStatic
    fun getFlag(key: String, expected: String): Boolean = matches(key, expected)

    @JvmStatic
    fun isEnabled(key: String): Boolean = RemoteConfig.isEnabled(key, false)
}
