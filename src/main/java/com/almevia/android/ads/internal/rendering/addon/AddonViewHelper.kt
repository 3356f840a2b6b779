package com.almevia.android.ads.internal.rendering.addon

import android.view.View

import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.DisplayCardAddon
import com.almevia.android.ads.nativead.AddonView

/**
 * Fills an AddonView with the addon of the ad's creative; the view stays empty for an ad without
 * one.
 */
internal class AddonViewHelper(private val addonView: AddonView) {
    fun setAddon(adSession: AdSession, onClose: () -> Unit) {
        addonView.removeAllViews()
        when (val addon = adSession.ad.creative.addon) {
            is DisplayCardAddon -> {
                DisplayCardAddonViewHolder(addonView, onClose).setAddon(addon)
                addonView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
