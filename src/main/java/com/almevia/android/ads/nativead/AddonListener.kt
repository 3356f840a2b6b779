package com.almevia.android.ads.nativead

/**
 * Hears the user close a native ad's addon.
 */
interface AddonListener {
    fun onAddonDismiss()
}
