/*
 * Per-ad-unit ad storage: read up to a limit, replace all ads, or remove them.
 */
package com.almevia.android.ads.internal.data.cache

import com.almevia.android.ads.internal.domain.Ad

internal interface AdCache {
    fun getAds(adUnitId: String, maxNumberOfAds: Int): List<Ad>

    fun putAds(adUnitId: String, ads: List<Ad>)

    fun removeAds(adUnitId: String)
}
