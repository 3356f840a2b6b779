package app.util

/**
 * The app's default preference file ([SpUtils.getDefault]) behind static calls, and named files
 * through [getInstance]. Like [SpUtils], int and long calls take the value before the key.
 */
object PreferenceStore {
    // Without a name this is the default file.
    @JvmStatic
    @JvmOverloads
    fun getInstance(name: String? = null): SpUtils = SpUtils.getInstanceWithAppContext(name)

    @JvmStatic
    fun get(name: String?): SpUtils = getInstance(name)

    @JvmStatic
    fun getString(name: String?, defaultValue: String?): String? =
        SpUtils.getDefault().getString(name, defaultValue)

    @JvmStatic
    fun putString(name: String?, value: String?) = SpUtils.getDefault().putString(name, value)

    @JvmStatic
    fun save(name: String?, value: String?) = putString(name, value)

    @JvmStatic
    fun put(name: String?, value: String?) = putString(name, value)

    @JvmStatic
    fun getBoolean(name: String?, defaultValue: Boolean): Boolean =
        SpUtils.getDefault().getBoolean(name, defaultValue)

    // Flags read as false until they are set.
    @JvmStatic
    fun getFlag(name: String?): Boolean = getBoolean(name, false)

    @JvmStatic
    fun isEnabled(name: String?): Boolean = getBoolean(name, false)

    @JvmStatic
    fun readBoolean(name: String?): Boolean = getBoolean(name, false)

    @JvmStatic
    fun putBoolean(name: String?, value: Boolean) = SpUtils.getDefault().putBoolean(name, value)

    @JvmStatic
    fun setBoolean(name: String?, value: Boolean) = putBoolean(name, value)

    @JvmStatic
    fun getInt(defaultValue: Int, name: String?): Int = SpUtils.getDefault().getInt(defaultValue, name)

    @JvmStatic
    fun putInt(value: Int, name: String?) = SpUtils.getDefault().putInt(value, name)

    @JvmStatic
    fun setInt(value: Int, name: String?) = putInt(value, name)

    @JvmStatic
    fun increment(name: String?) = putInt(getInt(0, name) + 1, name)

    @JvmStatic
    fun getLong(defaultValue: Long, name: String?): Long =
        SpUtils.getDefault().getLong(defaultValue, name)

    @JvmStatic
    fun getLong(name: String?): Long = getLong(0L, name)

    @JvmStatic
    fun putLong(value: Long, name: String?) = SpUtils.getDefault().putLong(value, name)

    @JvmStatic
    fun setLong(value: Long, name: String?) = putLong(value, name)

    @JvmStatic
    fun getDouble(name: String?): Double = SpUtils.getDefault().getDouble(name, 0.0)

    @JvmStatic
    fun putDouble(name: String?, value: Double) = SpUtils.getDefault().putDouble(name, value)

    @JvmStatic
    fun getStringSet(name: String?): Set<String> =
        SpUtils.getDefault().getStringSet(name, null) ?: emptySet()

    @JvmStatic
    fun putStringSet(name: String?, value: Set<String>) = SpUtils.getDefault().putStringSet(name, value)
}
