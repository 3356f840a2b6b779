/*
 * Converts a feed's News items into ListViewItemData rows and binds ad list cards into
 * AdListCardView instances. buildFlattedSteamDataList filters the items, numbers them and calls
 * setCardTypeAndExtras, which turns each contentType and displayType pair into a numeric card type
 * and layout flags. The ad helpers branch on AdListCard.bidding: bidding paths ask AdManager for
 * the auction winner, and waterfall paths walk card.ads in order and take the first cached ad that
 * is not skipped. Each binder either collapses the view or shows the ad and copies its attributes
 * into the card's filled and shown fields. Later binds read those fields, and shouldLoadNewAds
 * reads filledAdCard.
 */
package com.renteto.feature.newslist.util

import app.util.JsonUtils
import app.ads.CallbackAdapter
import app.ads.AdEventParams
import app.ads.AdLogger
import app.ads.AdManager
import app.ads.AdUtils
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import conditions.ConditionChecker
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.NewsDisplayType
import com.renteto.data.card.AdListCard
import com.renteto.data.location.LocationMgr
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import events.EventLogger
import app.source.SourcePage
import app.work3.MainThreadHandler

class NewsListUtil private constructor() {
    companion object {
        const val LOG_TAG = "NewsListUtil"
        /**
         * Display types that setCardTypeAndExtras has already reported; because it lives in the
         * companion, each unexpected value is reported at most once per process, and entries are
         * never removed.
         */
        private val sLogTypes: MutableList<Int> = ArrayList()

        /**
         * Starts a bidding load for the card with the application object as context, so
         * setAdListNewBidding can post it to the main thread without holding a view.
         */
        @JvmStatic
        fun requestBiddingAd(card: AdListCard) {
            AdManager.getInstance().loadAdListCardBiddingNew(ParticleApplication.instance, card, null)
        }

        /**
         * Builds the adapter rows: index is the item's position in the source list, and seqNo
         * counts only the rows actually kept. Example for [NEWS with displayType -1, NEWS with
         * displayType 0, disabled AD_LIST, WEATHER_REPORT]: the first item is dropped but uses
         * index 0, the second gets index 1 and seqNo 0, the ad is dropped without using an index,
         * and the weather row gets index 2 and seqNo 1.
         */
        @JvmStatic
        fun buildFlattedSteamDataList(list: List<News>?): ArrayList<ListViewItemData> {
            val dataList = ArrayList<ListViewItemData>()
            // A null or empty input returns a new empty list, never null.
            if (CollectionUtils.isEmpty(list)) return dataList
            // Any exception, for example a failing AdListCard cast in setCardTypeAndExtras, ends
            // the loop, and the rows built so far are still returned.
            try {
                var index = 0
                var seqNo = 0
                for (news in list!!) {
                    // News with a negative display type is dropped but still advances index, so
                    // later rows keep their source position.
                    if (news.contentType == News.ContentType.NEWS && news.displayType < 0) {
                        index++
                        continue
                    }
                    // A disabled ad list is dropped without advancing index, so the rows after it
                    // get an index one lower than their position in the list.
                    if (news.contentType == News.ContentType.AD_LIST && AdUtils.isAdListDisabled()) {
                        continue
                    }
                    val data = ListViewItemData(news, index)
                    setCardTypeAndExtras(news, data)
                    // Rows whose card type is still 9999 after the mapping are dropped and get no
                    // seqNo, but they still use up an index.
                    if (data.cardType != 9999) {
                        data.seqNo = seqNo
                        seqNo++
                        dataList.add(data)
                    }
                    index++
                }
            } catch (ex: Exception) {
            }
            return dataList
        }

        /**
         * Returns the channel id itself as the zip for a location channel; for the two listed ids
         * and for every non-location channel it returns the current location's postal code, or
         * null when no location is set.
         */
        @JvmStatic
        fun getCurrentZip(channelId: String?): String? {
            var zip: String? = channelId
            // The "-999" and "k1174" checks run before isLocationChannel, so these two ids always
            // use the current location even if they count as location channels.
            if ("-999" == channelId || "k1174" == channelId || !LocationMgr.getInstance().isLocationChannel(channelId)) {
                zip = if (LocationMgr.getInstance().getCurrentLocation() != null) {
                    LocationMgr.getInstance().getCurrentLocation()?.postalCode
                } else null
            }
            return zip
        }

        /**
         * Dispatches on card.bidding; the bidding branch passes null for the channel id and
         * language, and the context is used only by the waterfall branch.
         */
        @JvmStatic
        fun isAdLoaded(index: Int, card: AdListCard, docId: String?, context: Context?): Boolean {
            if (card.bidding) {
                return isAdLoadedBidding(index, card, docId, null, null)
            }
            return isAdLoadedWaterfall(index, card, docId, context)
        }

        private fun isAdLoadedBidding(
            index: Int,
            card: AdListCard,
            docId: String?,
            channelId: String?,
            channelLang: String?
        ): Boolean {
            return AdManager.getInstance()
                .isWinnerDecided(index, card, docId, channelId, channelLang)
        }

        /**
         * Walks placements in priority order and returns true as soon as one has a cached ad with
         * a non-null payload.
         */
        private fun isAdLoadedWaterfall(
            index: Int,
            card: AdListCard,
            docId: String?,
            context: Context?
        ): Boolean {
            for (adCard in card.ads) {
                // An impression key is built only when missing or empty, so repeated checks for
                // the same placement reuse one key and find the same cached ad.
                if (TextUtils.isEmpty(adCard.impression)) {
                    val cardName = adCard.placementId
                    adCard.impression = AdUtils.buildImpression(
                        index,
                        adCard.displayType,
                        docId,
                        cardName
                    )
                }
                val ad = AdManager.getInstance().getAdForType(
                    adCard,
                    adCard.impression,
                    context
                )
                if (ad != null && ad.ad != null) {
                    return true
                }
                // When AdManager reports a placement as loaded but returned no ad for it, the walk
                // stops and the lower placements are never checked, so the result is false.
                if (AdManager.getInstance().isAdLoaded(adCard)) {
                    break
                }
            }
            return false
        }

        /**
         * True only for the exact id "k1174", the same literal that getCurrentZip sends to the
         * current location.
         */
        @JvmStatic
        fun isLocalChannel(channelId: String?): Boolean {
            return "k1174" == channelId
        }

        /**
         * Looks only at the first image URL; it returns false for an empty list, for a URL with no
         * size entry, and for a square image, because width must be strictly greater than height.
         */
        @JvmStatic
        fun isMainPicHorizontal(
            imageUrlList: List<String>,
            imageSizeMap: Map<String, News.ImageSize>
        ): Boolean {
            if (CollectionUtils.isEmpty(imageUrlList)) return false
            val size = imageSizeMap[imageUrlList[0]] ?: return false
            return size.width > size.height
        }

        /**
         * Dispatches on card.bidding to the bidding or waterfall binder, passing every argument
         * through unchanged.
         */
        @JvmStatic
        fun setAdList(
            position: Int, view: View, card: AdListCard,
            docId: String?, sourcePage: SourcePage?,
            cardName: String?, channelId: String?, channelLang: String?
        ) {
            if (card.bidding) {
                setAdListBidding(
                    position, view, card, docId, sourcePage, cardName, channelId,
                    channelLang
                )
            } else {
                setAdListWaterfall(
                    position, view, card, docId, sourcePage, cardName, channelId,
                    channelLang
                )
            }
        }

        /**
         * Asks AdManager for the winner of the card's auction, matches it to one of the card's
         * placements by placementId, and shows it or collapses the view. On success it stores the
         * placement and the ad's attributes on the card so that the next bind for this card locks
         * onto the same placement.
         */
        private fun setAdListBidding(
            position: Int, view: View, card: AdListCard,
            docId: String?, sourcePage: SourcePage?,
            cardName: String?, channelId: String?, channelLang: String?
        ) {
            val adListCardView = view as AdListCardView
            val bestAd = AdManager.getInstance().findWinnerAd(card.name, true, card)
            val filledAdCard = card.filledAdCard
            card.position = position
            // Falls back to the previously filled ad card when no placement matches the winner
            var winnerAd = filledAdCard
            for (adCard in card.ads) {
                // Once a placement has been filled, only that placement is considered, so a rebind
                // cannot switch to a different placement.
                if (filledAdCard != null && adCard != filledAdCard) {
                    continue
                }
                // Impressions are filled in before the winner check, so every placement the loop
                // reaches gets a key even when there is no winner.
                if (adCard.impression == null) {
                    val cardName2 = adCard.placementId
                    adCard.impression = AdUtils.buildImpression(
                        position,
                        adCard.displayType,
                        docId,
                        cardName2
                    )
                }
                // Without a winner the loop only prepares impressions, and the method falls
                // through to the collapse below.
                if (bestAd == null || bestAd.ad == null) {
                    continue
                }
                if (bestAd.placementId == adCard.placementId) {
                    winnerAd = adCard
                    break
                }
            }
            // The view is collapsed when there is no winner ad or when no placement matches the
            // winner and none was filled before; it is hidden and its layout params are set to 1x1
            // instead of being removed from the list.
            if (bestAd == null || bestAd.ad == null || winnerAd == null) {
                adListCardView.setVisibility(View.GONE)
                adListCardView.getLayoutParams().width = 1
                adListCardView.getLayoutParams().height = 1
                return
            }
            adListCardView.setVisibility(View.VISIBLE)
            adListCardView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
            adListCardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
            adListCardView.setItemData(
                winnerAd, bestAd.ad, position, sourcePage, cardName, channelId, channelLang,
                winnerAd.impression, card.slotName, null, null
            )
            // Unlike the other binders, this one takes the load time from loadTimeMs rather than
            // cacheTimeMs and does not set filledAdSize or the shown fields.
            card.filledAdCard = winnerAd
            card.filledAdId = AdUtils.getAdId(bestAd.ad)
            card.filledAdSetId = AdUtils.getAdSetId(bestAd.ad)
            card.filledAdRequestId = AdUtils.getAdRequestId(bestAd.ad)
            card.filledAdTitle = AdUtils.getAdTitle(bestAd.ad)
            card.filledAdBody = AdUtils.getAdBody(bestAd.ad)
            card.filledAdvertiser = AdUtils.getAdvertiser(bestAd.ad)
            card.filledAdCreativeType = AdUtils.getAdCreativeType(bestAd.ad)
            card.filledAdInterScroller = AdUtils.isInterScroller(bestAd.ad)
            card.filledAdLoadedTimeMs = bestAd.loadTimeMs
        }

        /**
         * Same dispatch as setAdList, for the newer bidding and waterfall binders.
         */
        @JvmStatic
        fun setAdListNew(
            adListPosition: Int,
            view: View,
            card: AdListCard,
            docId: String?,
            sourcePage: SourcePage?,
            cardName: String?,
            channelId: String?,
            channelLang: String?
        ) {
            if (card.bidding) {
                setAdListNewBidding(
                    adListPosition, view, card, docId, sourcePage, cardName, channelId,
                    channelLang
                )
            } else {
                setAdListNewWaterfall(
                    adListPosition, view, card, docId, sourcePage, cardName, channelId,
                    channelLang
                )
            }
        }

        /**
         * Resolves the filled placement through AdManager's winner check, fetches the winning
         * cached ad from the card, and may start a prefetch for the next card before showing or
         * collapsing this one. Prefetching is independent of whether this bind shows an ad.
         */
        private fun setAdListNewBidding(
            adListPosition: Int,
            view: View,
            card: AdListCard,
            docId: String?,
            sourcePage: SourcePage?,
            cardName: String?,
            channelId: String?,
            channelLang: String?
        ) {
            val adListCardView = view as AdListCardView
            var filledAdCard = card.filledAdCard
            // Cards in the "comment" slot keep their earlier position; every other slot takes the
            // adapter position.
            if ("comment" != card.slotName) {
                card.position = adListPosition
            }
            // The winner check runs only when nothing has been filled yet; after a true result
            // card.filledAdCard is read again, so any placement the check stored on the card is
            // used.
            if (filledAdCard == null && AdManager.getInstance().isWinnerDecided(
                    adListPosition,
                    card,
                    docId,
                    cardName,
                    channelId
                )
            ) {
                filledAdCard = card.filledAdCard
            }
            // Evaluated before this bind renders, so the shown-ad check inside shouldLoadNewAds
            // sees the state left by earlier binds.
            val shouldLoadAds = shouldLoadNewAds(card)
            var bestAd: AdManager.CachedAd? = null
            if (filledAdCard != null) {
                if (TextUtils.isEmpty(filledAdCard.impression)) {
                    val cardName2 = filledAdCard.placementId
                    filledAdCard.impression = AdUtils.buildImpression(
                        adListPosition,
                        filledAdCard.displayType,
                        docId,
                        cardName2
                    )
                }
                // The winning ad comes from the card as a whole, not from filledAdCard's
                // placement; when it is non-null its attributes overwrite the card's filled
                // fields, including filledAdSize from auctionListener.
                bestAd = AdManager.getInstance().getWinnerAd2(card)
                // Save the attributes of the winning bid ad on the list card
                if (bestAd != null) {
                    card.filledAdId = AdUtils.getAdId(bestAd.ad)
                    card.filledAdSetId = AdUtils.getAdSetId(bestAd.ad)
                    card.filledAdRequestId = AdUtils.getAdRequestId(bestAd.ad)
                    card.filledAdTitle = AdUtils.getAdTitle(bestAd.ad)
                    card.filledAdBody = AdUtils.getAdBody(bestAd.ad)
                    card.filledAdvertiser = AdUtils.getAdvertiser(bestAd.ad)
                    card.filledAdCreativeType = AdUtils.getAdCreativeType(bestAd.ad)
                    card.filledAdLoadedTimeMs = bestAd.cacheTimeMs
                    card.filledAdSize = bestAd.auctionListener
                    card.filledAdInterScroller = AdUtils.isInterScroller(bestAd.ad)
                }
            }
            // The dedup info given to the next card is built from this bind's winner and
            // placement, and either may be null.
            if (shouldLoadAds) {
                val listCardForUpComing = card.nextCardForPrefetch()
                listCardForUpComing.adDedupInfo = AdEventParams.fromCachedAd(
                    bestAd,
                    filledAdCard
                )
                // For the "in-feed" slot the load is posted to the main thread; every other slot
                // starts it right away on the calling thread.
                if ("in-feed" == card.slotName) {
                    MainThreadHandler.post { requestBiddingAd(listCardForUpComing) }
                } else AdManager.getInstance().loadAdListCardBiddingNew(
                    ParticleApplication.instance,
                    listCardForUpComing,
                    null
                )
                AdLogger.logListCard(listCardForUpComing)
            }
            // The view collapses when no placement was filled or no winner payload exists, even if
            // a prefetch was just started above.
            if (filledAdCard == null || bestAd == null || bestAd.ad == null) {
                adListCardView.setVisibility(View.GONE)
                adListCardView.getLayoutParams().width = 1
                adListCardView.getLayoutParams().height = 1
            } else {
                adListCardView.setVisibility(View.VISIBLE)
                adListCardView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
                adListCardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                AdLogger.logEmpty()
                // The shown fields and adRequestId are set only when the ad is actually displayed.
                card.shownAdObjectId = bestAd.bidderName
                card.shownWinningBid = bestAd.bidResult
                card.shownResponseInfo = bestAd.responseInfo
                card.adRequestId = bestAd.uuid
                adListCardView.setItemData(
                    filledAdCard, bestAd.ad, adListPosition, sourcePage, cardName, channelId,
                    channelLang, filledAdCard.impression, card.slotName,
                    bestAd.bidResult, bestAd.responseInfo
                )
                // The content key is built from the title and body stored above, so a missing
                // winner ad leaves the previous bind's title and body in use. The content is
                // logged only when the key is non-empty and the slot has parameters.
                val title = AdUtils.buildAdContentKey(
                    card.filledAdTitle,
                    card.filledAdBody,
                    card.slotName,
                    docId
                )
                val map = AdUtils.getSlotParams(card.slotName)
                if (!TextUtils.isEmpty(title) && map != null) {
                    AdUtils.logAdContent(title, map)
                }
            }
        }

        /**
         * Takes the first placement with a cached ad that shouldSkipAd accepts. Example with
         * placements A, B and C and nothing filled: A has no ad and is not loaded, so the walk
         * moves on; B has an ad that is skipped, so that ad is destroyed; C's ad is then shown and
         * stored as the filled placement.
         */
        private fun setAdListNewWaterfall(
            index: Int,
            view: View,
            card: AdListCard,
            docId: String?,
            sourcePage: SourcePage?,
            cardName: String?,
            channelId: String?,
            channelLang: String?
        ) {
            val adListCardView = view as AdListCardView
            val filledAdCard = card.filledAdCard
            card.position = index
            var bestAd: AdManager.CachedAd? = null
            var shownAdCard = filledAdCard
            for (adCard in card.ads) {
                // With a filled placement only that one is tried, so if its ad is skipped, bestAd
                // stays null and the view collapses.
                if (filledAdCard != null && adCard != filledAdCard) {
                    continue
                }
                // Unlike isAdLoadedWaterfall, only a null impression is rebuilt here; an empty
                // string is kept as the key.
                if (adCard.impression == null) {
                    val cardName2 = adCard.placementId
                    adCard.impression = AdUtils.buildImpression(
                        index,
                        adCard.displayType,
                        docId,
                        cardName2
                    )
                }
                bestAd = AdManager.getInstance().getAdForType(
                    adCard,
                    adCard.impression,
                    view.getContext()
                )
                if (bestAd != null && bestAd.ad != null) {
                    // Skipped ads are destroyed and the next placement is tried
                    if (AdUtils.shouldSkipAd(
                            card,
                            adCard,
                            bestAd.ad,
                            adCard.price,
                            index,
                            docId,
                            cardName,
                            channelId,
                            true
                        )
                    ) {
                        AdManager.getInstance().destroyAd(bestAd)
                        bestAd = null
                        continue
                    }
                    shownAdCard = adCard
                    break
                }
                // A placement that counts as loaded but returned no ad ends the walk, so lower
                // placements are not tried in this bind.
                if (AdManager.getInstance().isAdLoaded(adCard)) {
                    break
                }
            }
            // shownAdCard can still hold a previously filled placement here, so the bestAd checks
            // decide whether the view collapses.
            if (shownAdCard == null || bestAd == null || bestAd.ad == null) {
                adListCardView.setVisibility(View.GONE)
                adListCardView.getLayoutParams().width = 1
                adListCardView.getLayoutParams().height = 1
            } else {
                adListCardView.setVisibility(View.VISIBLE)
                adListCardView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
                adListCardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                adListCardView.setItemData(
                    shownAdCard, bestAd.ad, index, sourcePage, cardName, channelId,
                    channelLang, shownAdCard.impression, card.slotName,
                    bestAd.bidResult, bestAd.responseInfo
                )
                // Recording the shown placement as filledAdCard makes later binds of this card try
                // only that placement.
                card.filledAdCard = shownAdCard
                card.filledAdId = AdUtils.getAdId(bestAd.ad)
                card.filledAdSetId = AdUtils.getAdSetId(bestAd.ad)
                card.filledAdRequestId = AdUtils.getAdRequestId(bestAd.ad)
                card.filledAdTitle = AdUtils.getAdTitle(bestAd.ad)
                card.filledAdBody = AdUtils.getAdBody(bestAd.ad)
                card.filledAdvertiser = AdUtils.getAdvertiser(bestAd.ad)
                card.filledAdCreativeType = AdUtils.getAdCreativeType(bestAd.ad)
                card.filledAdInterScroller = AdUtils.isInterScroller(bestAd.ad)
                card.filledAdLoadedTimeMs = bestAd.cacheTimeMs
                card.shownAdObjectId = bestAd.bidderName
                card.shownWinningBid = bestAd.bidResult
                card.shownResponseInfo = bestAd.responseInfo
                val map = AdUtils.getSlotParams(card.slotName)
                val title = AdUtils.buildAdContentKey(
                    card.filledAdTitle,
                    card.filledAdBody,
                    card.slotName,
                    docId
                )
                if (!TextUtils.isEmpty(title) && map != null) {
                    AdUtils.logAdContent(title, map)
                }
            }
        }

        /**
         * Differs from setAdListNewWaterfall in three ways: any placement still loading stops the
         * walk, a placement that is loaded but has no ad does not stop it, and the chosen ad is
         * reported through reportBiddingAds and stamped with its network placement id.
         */
        private fun setAdListWaterfall(
            position: Int, view: View, card: AdListCard,
            docId: String?, sourcePage: SourcePage?,
            cardName: String?, channelId: String?, channelLang: String?
        ) {
            val adListCardView = view as AdListCardView
            val filledAdCard = card.filledAdCard
            card.position = position
            var bestAd: AdManager.CachedAd? = null
            var shownAdCard = filledAdCard
            for (adCard in card.ads) {
                // This check runs before the filled-placement filter, so a loading placement
                // earlier in the list hides the ad even when a different placement is already
                // filled.
                if (adCard.loading) {
                    AdLogger.logDebug(
                        "Skip setAdListWaterfall because of adCard is loading: "
                                + adCard.placementId + ". position: " + position
                    )
                    break
                }
                if (filledAdCard != null && adCard != filledAdCard) {
                    continue
                }
                if (adCard.impression == null) {
                    val cardName2: String? = adCard.placementId
                    adCard.impression = AdUtils.buildImpression(
                        position,
                        adCard.displayType,
                        docId,
                        cardName2
                    )
                }
                bestAd = AdManager.getInstance().getAdForType(
                    adCard,
                    adCard.impression,
                    view.getContext()
                )
                if (bestAd != null && bestAd.ad != null) {
                    // Skipped ads are destroyed and the next placement is tried
                    if (AdUtils.shouldSkipAd(
                            card,
                            adCard,
                            bestAd.ad,
                            adCard.price,
                            position,
                            docId,
                            cardName,
                            channelId,
                            true
                        )
                    ) {
                        AdManager.getInstance().destroyAd(bestAd)
                        bestAd = null
                        continue
                    }
                    // Reporting happens only for an ad that passed shouldSkipAd, just before it is
                    // shown.
                    AdManager.getInstance().reportBiddingAds(card, adCard, bestAd)
                    shownAdCard = adCard
                    break
                }
            }
            if (shownAdCard == null || bestAd == null || bestAd.ad == null) {
                adListCardView.setVisibility(View.GONE)
                adListCardView.getLayoutParams().width = 1
                adListCardView.getLayoutParams().height = 1
            } else {
                adListCardView.setVisibility(View.VISIBLE)
                adListCardView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
                adListCardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                adListCardView.setItemData(
                    shownAdCard, bestAd.ad, position, sourcePage, cardName, channelId,
                    channelLang, shownAdCard.impression, card.slotName,
                    bestAd.bidResult, bestAd.responseInfo
                )
                // Stored on the placement itself, not on the list card, so it stays with
                // filledAdCard on later binds.
                shownAdCard.networkPlacementId = bestAd.networkPlacementId
                card.filledAdCard = shownAdCard
                card.filledAdId = AdUtils.getAdId(bestAd.ad)
                card.filledAdSetId = AdUtils.getAdSetId(bestAd.ad)
                card.filledAdRequestId = AdUtils.getAdRequestId(bestAd.ad)
                card.filledAdTitle = AdUtils.getAdTitle(bestAd.ad)
                card.filledAdBody = AdUtils.getAdBody(bestAd.ad)
                card.filledAdvertiser = AdUtils.getAdvertiser(bestAd.ad)
                card.filledAdCreativeType = AdUtils.getAdCreativeType(bestAd.ad)
                card.filledAdInterScroller = AdUtils.isInterScroller(bestAd.ad)
                card.filledAdLoadedTimeMs = bestAd.cacheTimeMs
                card.shownAdObjectId = bestAd.bidderName
                card.adRequestId = bestAd.uuid
                card.shownWinningBid = bestAd.bidResult
                card.shownResponseInfo = bestAd.responseInfo
                val map = AdUtils.getSlotParams(card.slotName)
                val title = AdUtils.buildAdContentKey(
                    card.filledAdTitle,
                    card.filledAdBody,
                    card.slotName,
                    docId
                )
                if (!TextUtils.isEmpty(title) && map != null) {
                    AdUtils.logAdContent(title, map)
                }
                AdLogger.logEmpty()
            }
        }

        /**
         * Clears the loading flag on the first child matching both adType and placementId that is
         * still loading. Returns false when no such child exists (or no card), including a duplicate
         * call after it was already cleared.
         */
        @JvmStatic
        fun setAdsLoadFinish(
            card: AdListCard?,
            placementId: String?,
            adType: String?
        ): Boolean {
            // A null card or a card without a matching loading child returns false; only one child
            // is cleared per call, so two loading children with the same adType and placementId
            // need two calls.
            for (child in card?.children ?: return false) {
                if (child.adType == adType && child.placementId == placementId && child.loading) {
                    child.loading = false
                    return true
                }
            }
            return false
        }

        /**
         * Sets the card type, and for some content types fullSpan or isSpecialCard, from the news
         * contentType and, for several types, its displayType. Content types with no branch, and
         * displayType values that no inner branch lists, leave whatever card type the
         * ListViewItemData already had.
         */
        private fun setCardTypeAndExtras(news: News, cardData: ListViewItemData) {
            when (news.contentType) {
                News.ContentType.NEWS, News.ContentType.MP_UGC -> {
                    // Any NEWS or MP_UGC item with a video file becomes type 53, whatever its
                    // display type.
                    if (!TextUtils.isEmpty(news.videoFile)) {
                        cardData.setCardType(53)
                        return
                    }

                    // Log unexpected news displayType
                    if (!sLogTypes.contains(news.displayType)) {
                        when (news.displayType) {
                            NewsDisplayType.TYPE_ONE_IMAGE, NewsDisplayType.TYPE_SMALL_CARD, NewsDisplayType.TYPE_MEDIA_NEWS -> {
                            }

                            else -> {
                                // The value is recorded before the event is sent, so it is
                                // reported only once, even when ConditionChecker.check() blocks
                                // the event.
                                sLogTypes.add(news.displayType)
                                val msg = news.displayType.toString() + ""
                                if (!ConditionChecker.check()) {
                                    EventLogger.trackEvent(
                                        "Useless Code",
                                        JsonUtils.buildJson("from", "Display Type", "msg", msg),
                                        true,
                                        false
                                    )
                                }
                            }
                        }
                    }
                    // All listed display types map to card type 1, except those handled below;
                    // unlisted values such as 6 leave the card type unchanged.
                    when (news.displayType) {
                        0, 1, 2, 3, 4, 5, 11, 12, 20, 30, 40, 41, 43 -> cardData.setCardType(1)

                        // The first assignment is always replaced: with three image URLs the type
                        // becomes 9, and with one URL or a null list it becomes 7.
                        44 -> {
                            cardData.setCardType(1)
                            val imageUrls = news.imageUrls
                            if (imageUrls != null && imageUrls.size > 1) {
                                cardData.setCardType(9)
                            } else {
                                cardData.setCardType(7)
                            }
                        }

                        // Type 2021 is also used for short video in the small feed-card layout,
                        // and 1009 is also used for SMALL_TRENDING_NEWS_CARD, which sets fullSpan
                        // and this branch does not.
                        45 -> cardData.setCardType(2019)
                        46 -> cardData.setCardType(1009)
                        47 -> cardData.setCardType(2021)
                    }
                    return
                }

                News.ContentType.GENERIC_TOPIC_RELATED_TITLE -> {
                    cardData.setCardType(2018)
                    return
                }

                News.ContentType.GENERIC_TOPIC -> {
                    cardData.setCardType(2017)
                    return
                }

                News.ContentType.UGC_SHORT_POST -> {
                    // The reaction comment layout gets its own card type in this and the COMMUNITY
                    // and CRIME_RADIO branches; every other display type gets the default for its
                    // content type.
                    if (news.displayType == NewsDisplayType.TYPE_REACTION_COMMENT_CARD) {
                        cardData.setCardType(3012)
                    } else {
                        cardData.setCardType(3005)
                    }
                    return
                }

                News.ContentType.FEED_COMMENT -> {
                    if (news.displayType == NewsDisplayType.TYPE_REACTION_IMAGE_COMMENT_CARD) {
                        cardData.setCardType(4027)
                    } else {
                        cardData.setCardType(4024)
                    }
                    return
                }

                News.ContentType.ZEST_REDIRECT -> {
                    cardData.setCardType(4026)
                    return
                }

                News.ContentType.COMMUNITY -> {
                    if (news.displayType == NewsDisplayType.TYPE_REACTION_COMMENT_CARD) {
                        cardData.setCardType(3013)
                    } else {
                        cardData.setCardType(3010)
                    }
                    return
                }

                News.ContentType.COMMUNITY_MODULE -> {
                    cardData.setCardType(3011)
                    return
                }

                News.ContentType.UGC_SHORT_POST_CAROUSEL -> {
                    // fullSpan is set together with the type on the container-style branches and
                    // nowhere else in this mapping.
                    cardData.fullSpan = true
                    cardData.setCardType(3006)
                    return
                }

                News.ContentType.TOP_MEDIAS -> {
                    // TOP_MEDIAS is the only branch that marks the row as a special card.
                    cardData.isSpecialCard = true
                    cardData.setCardType(65)
                    return
                }

                News.ContentType.SHORT_VIDEO, News.ContentType.NATIVE_VIDEO -> {
                    // The display types are checked in order, and anything that matches none of
                    // the three falls back to the plain video type 53.
                    if (news.displayType == NewsDisplayType.TYPE_SMALL_ES_FEED_CARD) {
                        cardData.setCardType(2021)
                    } else if (news.displayType == NewsDisplayType.TYPE_REACTION_COMMENT_CARD) {
                        cardData.setCardType(3014)
                    } else if (news.displayType == NewsDisplayType.TYPE_VIDEO_MINI_DRAMA_CARD) {
                        cardData.setCardType(3015)
                    } else {
                        cardData.setCardType(53)
                    }
                    return
                }

                News.ContentType.VIDEO_COVER_CAROUSEL -> {
                    cardData.setCardType(3016)
                    return
                }

                News.ContentType.AD_LIST -> {
                    // The cast throws if the item's card is not an AdListCard, which ends
                    // buildFlattedSteamDataList's loop. A dtype of 2 gives type 22, and every
                    // other value gives type 23.
                    val adCard = news.card as AdListCard
                    if (adCard.dtype == 2) {
                        cardData.setCardType(22)
                    } else {
                        cardData.setCardType(23)
                    }
                    return
                }

                News.ContentType.NETWORK_FAILED -> {
                    cardData.fullSpan = true
                    cardData.setCardType(26)
                    return
                }

                News.ContentType.SAFETY_MAP_REPORT -> {
                    cardData.setCardType(29)
                    return
                }

                News.ContentType.WEATHER_REPORT -> {
                    cardData.fullSpan = true
                    cardData.setCardType(30)
                    return
                }

                News.ContentType.LOCATION_TIP -> {
                    cardData.fullSpan = true
                    cardData.setCardType(28)
                    return
                }

                News.ContentType.LOCAL_TOP_PICKS -> {
                    cardData.setCardType(3003)
                    return
                }

                News.ContentType.FEED_SURVEY -> {
                    // Only display types 0 and 1 are mapped; any other survey display type leaves
                    // the card type unset.
                    when (news.displayType) {
                        0 -> {
                            cardData.setCardType(39)
                            return
                        }

                        1 -> {
                            cardData.setCardType(38)
                            return
                        }
                    }
                }

                News.ContentType.WEB_CARD -> {
                    cardData.setCardType(1004)
                    return
                }

                News.ContentType.FOLLOWING_LIST_TOP_CARD -> {
                    cardData.fullSpan = true
                    cardData.setCardType(41)
                    return
                }

                News.ContentType.FOLLOWING_LIST_CHANNEL_CARD -> {
                    cardData.setCardType(42)
                    return
                }

                News.ContentType.WEBVIEW -> {
                    cardData.setCardType(47)
                    return
                }

                News.ContentType.NATIVE_AUDIO -> {
                    cardData.setCardType(4009)
                    return
                }

                News.ContentType.CRIME_RADIO -> {
                    if (news.displayType == NewsDisplayType.TYPE_REACTION_COMMENT_CARD) {
                        cardData.setCardType(4011)
                    } else {
                        cardData.setCardType(4010)
                    }
                    return
                }

                // FOLLOW_CLICK_REC_CARD and FOLLOW_RECOMMEND_CARD both map to type 4012, so they
                // are rendered the same way.
                News.ContentType.FOLLOW_CLICK_REC_CARD -> {
                    cardData.setCardType(4012)
                    return
                }

                News.ContentType.FOLLOW_RECOMMEND_CARD -> {
                    cardData.setCardType(4012)
                    return
                }

                News.ContentType.LOCAL_VIDEO_CARD -> {
                    cardData.setCardType(55)
                    return
                }

                News.ContentType.CRIME_MAP_MODULE -> {
                    cardData.setCardType(7100)
                    return
                }

                News.ContentType.NEWS_MODULE -> {
                    cardData.fullSpan = true
                    if (news.displayType == NewsDisplayType.TYPE_NEWS_MODULE_HORIZONTAL) {
                        cardData.setCardType(2010)
                    } else {
                        cardData.setCardType(2001)
                    }
                    return
                }

                News.ContentType.NIA_TRENDING_MODULE -> {
                    cardData.fullSpan = true
                    cardData.setCardType(8001)
                    return
                }

                News.ContentType.GENERIC_MODULE_HORIZONTAL -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2013)
                    return
                }

                News.ContentType.GENERIC_TOPIC_MODULE -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2015)
                    return
                }

                News.ContentType.TOPIC_SUMMARY_MODULE -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2016)
                    return
                }

                News.ContentType.NATIVE_VIDEO_MODULE_HORIZONTAL -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2014)
                    return
                }

                News.ContentType.LOCAL_NEWS_VIDEO_MODULE -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2022)
                    return
                }

                News.ContentType.CAMPAIGN_CTA_MODULE_HORIZONTAL -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2020)
                    return
                }

                News.ContentType.NEWS_MODULE_HORIZONTAL -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2011)
                    return
                }

                News.ContentType.NEWS_MODULE_HORIZONTAL_2 -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2012)
                    return
                }

                News.ContentType.NEWS_MODULE_VERTICAL -> {
                    cardData.fullSpan = true
                    cardData.setCardType(2009)
                    return
                }

                News.ContentType.LOCAL_INFEED_FEEDBACK -> {
                    cardData.fullSpan = true
                    cardData.setCardType(3002)
                    return
                }

                News.ContentType.HOT_TRENDING_NEWS_CARD -> {
                    cardData.fullSpan = true
                    cardData.setCardType(1007)
                    return
                }

                News.ContentType.HOT_TRENDING_NEWS_ITEM -> {
                    cardData.fullSpan = true
                    cardData.setCardType(1008)
                    return
                }

                News.ContentType.SMALL_TRENDING_NEWS_CARD -> {
                    cardData.fullSpan = true
                    cardData.setCardType(1009)
                    return
                }

                News.ContentType.PROMPT_ENABLE_PUSH -> {
                    cardData.setCardType(5005)
                    return
                }

                News.ContentType.PROMPT_MULTI_LOCATION_PICKER -> {
                    cardData.setCardType(5002)
                    return
                }

                // These five prompt content types share card type 5001.
                News.ContentType.PROMPT_DEAL_TAB, News.ContentType.PROMPT_DEAL_DETAIL, News.ContentType.PROMPT_DEAL_LIST, News.ContentType.PROMPT_SIGN_UP, News.ContentType.PROMPT_CONFIRM_PRI_LOCATION -> {
                    cardData.setCardType(5001)
                    return
                }

                News.ContentType.PROMPT_TOPIC_SELECTION -> {
                    cardData.setCardType(5003)
                    return
                }

                News.ContentType.PROMPT_POLITICAL_BIAS_SELECTION -> {
                    cardData.setCardType(5004)
                    return
                }

                News.ContentType.PROMPT_ASK_NB -> {
                    cardData.setCardType(5006)
                    return
                }

                News.ContentType.LOCAL_PORTAL_MODULE -> {
                    cardData.fullSpan = true
                    cardData.setCardType(5007)
                    return
                }

                else -> return
            }
        }

        /**
         * Decides whether binding this card should prefetch the next one. It is false when
         * prefetch is off or the slot is "inside" or "huge", and also when the filled placement's
         * ad has already been shown; otherwise the card's own shouldPrefetch flag decides.
         */
        @JvmStatic
        fun shouldLoadNewAds(card: AdListCard): Boolean {
            if (!card.newBiddingPrefetch) {
                return false
            } else {
                if ("inside" == card.slotName || "huge" == card.slotName) {
                    return false
                }
                val adManager = AdManager.getInstance()
                val filledAdCard = card.filledAdCard
                val isShownAd: Boolean
                if (filledAdCard == null) {
                    isShownAd = false
                } else {
                    // A shown ad is found by looking up the filled placement's impression key in
                    // shownBiddingNativeAds, so a placement whose key has not been recorded there
                    // counts as not shown; the lookup result is also written to the log.
                    isShownAd = adManager.shownBiddingNativeAds.containsKey(filledAdCard.impression)
                    val builder = StringBuilder("isShownAd. Is cached in mShownBiddingNativeAds: [").append(isShownAd)
                        .append("]. Impression: ")
                    CallbackAdapter.appendAndLog(filledAdCard.impression, builder)
                }
                if (isShownAd) {
                    AdLogger.logWarning("Should not load next because the current ad is shown Ad: " + card.slotName + ": " + card.position)
                    return false
                }
                // Example: with prefetch on, slot "in-feed", and a filled ad whose impression is
                // not in the shown map, the result is card.shouldPrefetch.
                return card.shouldPrefetch
            }
        }
    }
}
