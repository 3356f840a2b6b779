package device

import android.os.Build

/**
 * Which maker's ROM the device runs, by its manufacturer or brand ("oneplus", "samsung").
 */
object RomUtil {

    @JvmStatic
    fun isRom(name: String): Boolean =
        Build.MANUFACTURER.equals(name, ignoreCase = true) || Build.BRAND.equals(name, ignoreCase = true)
}
