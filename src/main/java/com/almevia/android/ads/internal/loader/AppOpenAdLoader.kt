/*
 * Loads app-open ads for one ad unit by serving what the local cache holds and then refilling that
 * cache from the network for later calls. A load request goes through loadAdsLegacy, where the
 * cache read runs on an IO coroutine and cached ads are wrapped as AppOpenAdImpl with a session
 * built from the unit id and the request. The listener hears success or failure on the main
 * dispatcher. Whether the cache hits or misses, a background network fetch follows and its results
 * are written back to the same cache. So a first call on an empty cache reports failure, and only
 * a later call can return the fetched ads.
 */
package com.almevia.android.ads.internal.loader

import android.content.Context
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.appopen.AppOpenAd
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.AppOpenAdImpl
import com.almevia.android.ads.internal.data.cache.AdCacheImpl
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.util.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AppOpenAdLoader(
    private val context: Context,
    private val adUnitId: String,
    private val listener: AdLoadListener<AppOpenAd>
) : AdLoader {

    /**
     * Read by loadAdsFromCache and written by saveAdsToCache, always keyed by adUnitId.
     */
    private val cache: AdCacheImpl = AdCacheImpl(context, "nova-ads")

    private fun loadAdsFromCache(maxNumberOfAds: Int, callback: Callback<List<Ad>>) {
        // Runs in a new IO scope so the cache read stays off the caller's thread; the callback
        // therefore fires on an IO thread, which is why the notify methods switch to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val ads = cache.getAds(adUnitId, maxNumberOfAds)
            // An empty cache result is turned into GENERAL_LOAD_ERROR rather than an empty
            // success.
            if (ads.isEmpty()) {
                callback.onFailure(AdErrorPool.GENERAL_LOAD_ERROR.toAdError())
            } else {
                callback.onSuccess(ads)
            }
        }
    }

    private fun loadAdsFromNetwork(adRequest: AdRequest, maxNumberOfAds: Int, callback: Callback<List<Ad>>) {
        GetAdsTask2(context, "APP_OPEN".lowercase(), adUnitId, adRequest, maxNumberOfAds).getAds(callback)
    }

    private fun loadAdsLegacy(adRequest: AdRequest, maxNumberOfAds: Int) {
        // The refill asks for a fixed 3 ads whatever maxNumberOfAds is: loadAds(request, 1) hands
        // back at most 1 cached ad, then fetches 3 from the network to store.
        val loadAdsFromNetworkToCache = {
            loadAdsFromNetwork(adRequest, 3, object :Callback<List<Ad>>{
                override fun onSuccess(ads: List<Ad>) {
                    saveAdsToCache(ads)
                }

                override fun onFailure(e: Throwable) {}
            })
        }

        loadAdsFromCache(maxNumberOfAds, object : Callback<List<Ad>> {
            override fun onSuccess(ads: List<Ad>) {
                val appOpenAds = ads.map { ad -> AppOpenAdImpl(AdSession(adUnitId, adRequest, ad)) }
                notifyAdLoaded(appOpenAds)
                // The refill runs after both cache outcomes, success here and failure below, so
                // the cache is restocked for the next call.
                loadAdsFromNetworkToCache()
            }

            override fun onFailure(e: Throwable) {
                // Throwables that are not AdError are wrapped as GENERAL_LOAD_ERROR, so the
                // listener always receives an AdError.
                notifyAdLoadFailed(if (e is AdError) e else AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e))
                loadAdsFromNetworkToCache()
            }
        })
    }

    private fun loadAdsOptimization(adRequest: AdRequest, maxNumberOfAds: Int) {
        if (adRequest.requestOptions.onlyRetrieveFromCache) {
            loadAdsFromCache(maxNumberOfAds, object : Callback<List<Ad>> {
                override fun onSuccess(ads: List<Ad>) {
                    val appOpenAds = ads.map { ad -> AppOpenAdImpl(AdSession(adUnitId, adRequest, ad)) }
                    notifyAdLoaded(appOpenAds)
                }

                override fun onFailure(e: Throwable) {
                    notifyAdLoadFailed(if (e is AdError) e else AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e))
                }
            })
        } else {
            loadAdsFromNetwork(adRequest, maxNumberOfAds, object : Callback<List<Ad>> {
                override fun onSuccess(ads: List<Ad>) {
                    saveAdsToCache(ads)
                    val appOpenAds = ads.map { ad -> AppOpenAdImpl(AdSession(adUnitId, adRequest, ad)) }
                    notifyAdLoaded(appOpenAds)
                }

                override fun onFailure(e: Throwable) {
                    notifyAdLoadFailed(if (e is AdError) e else AdErrorPool.GENERAL_LOAD_ERROR.toAdError(e))
                }
            })
        }
    }

    private fun notifyAdLoadFailed(adError: AdError) {
        // Cache callbacks arrive on an IO thread, so listener calls are posted to the main
        // dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            listener.onAdLoadFailed(adError)
        }
    }

    private fun notifyAdLoaded(ads: List<AppOpenAd>) {
        CoroutineScope(Dispatchers.Main).launch {
            listener.onAdLoaded(ads)
        }
    }

    /**
     * The write is launched on IO and not awaited, so a loadAds call made right after may not yet
     * see these ads.
     */
    internal fun saveAdsToCache(ads: List<Ad>) {
        CoroutineScope(Dispatchers.IO).launch { cache.putAds(adUnitId, ads) }
    }

    override fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        // Every request takes the cache-first path with a network refill.
        loadAdsLegacy(adRequest, maxNumberOfAds)
    }
}
