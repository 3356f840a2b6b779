/*
 * Answers whether the device runs at least a given Android release, counting preview builds by
 * their codename. Loading the object also queries several SDK extension versions once.
 */
package app.sdk

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.ext.SdkExtensions
import androidx.annotation.ChecksSdkIntAtLeast
import java.util.Locale

object SdkCompat {
    // Reads each extension version once when the class is loaded.
    init {
        // SdkExtensions exists only from R, so every query in this block shares that guard; the
        // returned versions are discarded.
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.initExtension(Build.VERSION_CODES.R)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.initExtension(Build.VERSION_CODES.S)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.initExtension(Build.VERSION_CODES.TIRAMISU)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionHelper.initExtension(SdkExtensions.AD_SERVICES)
        }
    }

    object SdkExtensionHelper {
        @JvmStatic
        fun initExtension(extension: Int) {
            SdkExtensions.getExtensionVersion(extension)
        }
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU, codename = "Tiramisu")
    @JvmStatic
    fun isAtLeastTiramisu(): Boolean {
        // True on TIRAMISU or later, or on an S_V2 preview build whose codename sorts at or after
        // TIRAMISU.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                        isCodenameReached("Tiramisu", Build.VERSION.CODENAME))
    }

    @JvmStatic
    fun isAtLeastVanillaIceCream(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                        isCodenameReached("VanillaIceCream", Build.VERSION.CODENAME))
    }

    @JvmStatic
    fun isCodenameReached(codename: String, buildCodename: String): Boolean {
        // A release build reports "REL" and always yields false; otherwise the codenames are
        // compared as uppercase strings, so "UPSIDEDOWNCAKE" reaches "TIRAMISU" because U sorts
        // after T.
        return "REL" != buildCodename && buildCodename.uppercase(Locale.ROOT)
            .compareTo(codename.uppercase(Locale.ROOT)) >= 0
    }
}
