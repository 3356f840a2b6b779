package app.util

/*
 * The app's own settings ([SpUtils.getDefault], the file PreferenceStore also reads) as top-level
 * calls. Like [SpUtils], int and long calls take the value before the key.
 */

fun getInitPrefs(): SpUtils = SpUtils.getDefault()

fun getString(name: String?, defaultValue: String?): String? = getInitPrefs().getString(name, defaultValue)

fun putString(name: String?, value: String?) = getInitPrefs().putString(name, value)

fun getBoolean(name: String?, defaultValue: Boolean): Boolean = getInitPrefs().getBoolean(name, defaultValue)

fun putBoolean(name: String?, value: Boolean) = getInitPrefs().putBoolean(name, value)

fun getInt(defaultValue: Int, name: String?): Int = getInitPrefs().getInt(defaultValue, name)

fun putInt(value: Int, name: String?) = getInitPrefs().putInt(value, name)

// An unset long reads as 0.
fun getLong(name: String?): Long = getInitPrefs().getLong(0L, name)
