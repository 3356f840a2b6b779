package config

import java.util.concurrent.ConcurrentHashMap

/**
 * Remote configuration and experiment values by key. Values the app's config fetch puts into
 * values win; a key that is absent, or whose value does not read as the asked type, gives the
 * caller's default.
 */
object RemoteConfig {

    @JvmField
    val values: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    @JvmField
    val instance: RemoteConfig = this

    @JvmStatic
    fun getInstance(): RemoteConfig = this

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return when (val value = values[key]) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value.toBooleanStrictOrNull() ?: value.toIntOrNull()?.let { it != 0 } ?: defaultValue
            else -> defaultValue
        }
    }

    @JvmStatic
    fun getAbFlag(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun isEnabled(key: String, defaultValue: Boolean = false): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    fun isFeatureEnabled(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    @JvmStatic
    fun isAbEnabled(key: String): Boolean = getBoolean(key, false)

    /**
     * Takes the default first, unlike the other getters.
     */
    @JvmStatic
    fun getInt(defaultValue: Int, key: String): Int {
        return when (val value = values[key]) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    @JvmStatic
    fun getIntPelriMex(defaultValue: Int, key: String): Int = getInt(defaultValue, key)

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = values[key]?.toString() ?: defaultValue

    @JvmStatic
    fun getStringPelriMex(configKey: String, defaultValue: String): String = getString(configKey, defaultValue)

    /**
     * The same values, for the popup and card configs that read them through this name.
     */
    object PopupConfigStore {
        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = RemoteConfig.getBoolean(key, defaultValue)

        @JvmStatic
        fun isEnabled(key: String, defaultValue: Boolean): Boolean = RemoteConfig.getBoolean(key, defaultValue)

        @JvmStatic
        fun getString(key: String, defaultValue: String): String = RemoteConfig.getString(key, defaultValue)

        @JvmStatic
        fun getInt(defaultValue: Int, key: String): Int = RemoteConfig.getInt(defaultValue, key)
    }
}
