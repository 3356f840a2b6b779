/*
 * A function object that opens the named SharedPreferences in private mode; SharedPrefsMigration
 * uses it as its lazy initializer, so the file opens on first access.
 */
package sharedprefs.migration

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsProvider(
    private val context: Context,
    private val prefsName: String,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
}
