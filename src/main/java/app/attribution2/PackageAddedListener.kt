/*
 * Turns package-added broadcasts into callback calls that carry the installed package's name; the
 * outer class holds the callback and a receiver slot that starts out null.
 */
package app.attribution2

import app.attribution.CallbackAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PackageAddedListener(
    val onPackageAdded: CallbackAdapter,
) {
    var receiver: PackageAddedReceiver? = null

    class PackageAddedReceiver(
        val onPackageAdded: CallbackAdapter,
    ) : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            when (intent?.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // A data URI such as package:com.example.app gives the bare package name as
                    // its scheme-specific part; other schemes give null and are skipped.
                    val packageName = intent.data?.takeIf { it.scheme == "package" }?.schemeSpecificPart
                    if (packageName != null) {
                        onPackageAdded.invoke(packageName)
                    }
                }
            }
        }
    }
}
