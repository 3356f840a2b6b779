package com.renteto.feature.newslist.util

import android.content.Context
import app.ads.AdListener2
import app.ads.msp.MspAdUtils
import app.ads.msp.MspLoadCallback
import com.almevia.msp.api.MSPAd
import com.renteto.data.card.AdListCard

/**
 * The feed's ad slots ("in-feed", "local", "tab") served by the MSP SDK: loads a slot's ad,
 * hands the loaded ad to the row that shows it, and loads the next one for the slot.
 */
object InFeedAdUtils {

    /** Starts loading the card's ad; listener (may be null) hears when it is ready or failed. */
    @JvmStatic
    fun loadAd(adListCard: AdListCard?, listener: AdListener2?) {
        MspAdUtils.loadAd(adListCard, if (listener != null) MspLoadCallback(listener) else null)
    }

    /** The ad loaded for the card, or null while none is ready. */
    @JvmStatic
    fun getAd(adListCard: AdListCard?): MSPAd? {
        return MspAdUtils.getAd(adListCard)
    }

    /**
     * The ad a feed row shows: the one the card already holds, else a newly loaded one, which the
     * card then keeps so the row shows the same ad when bound again.
     */
    @JvmStatic
    fun obtainAd(context: Context?, adListCard: AdListCard?, viewType: Int): MSPAd? {
        adListCard ?: return null
        adListCard.loadedMspAd?.let { return it }
        val ad = getAd(adListCard) ?: return null
        adListCard.loadedMspAd = ad
        return ad
    }

    /** Loads the slot's next ad once the current one is shown. */
    @JvmStatic
    fun prefetchAd(adListCard: AdListCard?, listener: AdListener2?) {
        loadAd(adListCard, listener)
    }
}
