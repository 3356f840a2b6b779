/*
 * Builds a flat set of ad attributes for event logging, from either a cached ad or a bid result,
 * and prints it as a JSON object. Both factories first choose a card: the explicit card wins, then
 * the ad's own card. If neither exists they return empty params. Each text and ID field prefers
 * the value already filled on the card's ad list card over the value read from the loaded ad. The
 * bid supplies the seat, creative and token fields.
 */
package app.ads

import ads.events.AdEventLogger
import app.ads.AdManager.CachedAd
import com.renteto.data.card.NativeAdCard
import org.json.JSONException
import org.json.JSONObject

/**
 * Aggregation class for common ad event parameters.
 */
class AdEventParams(val params: Map<String, Any?>) {
    /**
     * The JSON text comes straight from the map, so keys appear only as the factories put them.
     */
    override fun toString(): String = JSONObject(params).toString()

    companion object {

        // A null cached ad yields empty params even when a card is passed in.
        fun fromCachedAd(cachedAd: CachedAd?, card: NativeAdCard?): AdEventParams {
            if (cachedAd == null) {
                return AdEventParams(mapOf())
            }

            // Example: card is null and cachedAd.card is set, so cachedAd.card is used; if both
            // are null, empty params are returned.
            val adCard = card ?: cachedAd.card ?: return AdEventParams(mapOf())

            val params = mapOf(
                "ad_type" to adCard.adType,
                "is_s2s" to (cachedAd.bidResult != null),
                "seat" to cachedAd.bidResult?.let { AdEventLogger.getAdapterCode(it) },
                "crid" to cachedAd.bidResult?.creativeId,
                "adid" to cachedAd.bidResult?.adid,
                "pageview_token" to cachedAd.bidResult?.adm?.let {
                    // The token is read only from the adm shape ad_networks[0].ad.pageview_token.
                    // A non-JSON adm, an empty array or a missing key throws JSONException, and
                    // the token becomes null.
                    try {
                        JSONObject(it).getJSONArray("ad_networks")
                            .getJSONObject(0).getJSONObject("ad")
                            .getString("pageview_token")
                    } catch (e: JSONException) {
                        null
                    }
                },
                "ad_id" to (adCard.adListCard.filledAdId ?: AdUtils.getAdId(cachedAd.ad)),
                "adset_id" to (adCard.adListCard.filledAdSetId ?: AdUtils.getAdSetId(cachedAd.ad)),
                "advertiser" to (adCard.adListCard.filledAdvertiser ?: AdUtils.getAdvertiser(cachedAd.ad)),
                "title" to (adCard.adListCard.filledAdTitle ?: AdUtils.getTitle(cachedAd.ad)),
                "body" to (adCard.adListCard.filledAdBody ?: AdUtils.getBody(cachedAd.ad)),
            )
            // Without a bid result, is_s2s is false and seat, crid, adid and pageview_token are
            // null.
            return AdEventParams(params)
        }


        // Unlike fromCachedAd, a null bidAd still produces params when a card is given; the ad
        // fields then come from AdUtils called with a null ad.
        fun fromBidAd(bidAd: AdResult?, card: NativeAdCard?): AdEventParams {
            val adCard = card ?: bidAd?.card ?: return AdEventParams(mapOf())

            val params = mapOf(
                "ad_type" to adCard.adType,
                "is_s2s" to (bidAd?.winningBid != null),
                "seat" to bidAd?.winningBid?.let { AdEventLogger.getAdapterCode(it) },
                "crid" to bidAd?.winningBid?.creativeId,
                "adid" to bidAd?.winningBid?.adid,
                // Parse pageview_token from the bid's adm.
                "pageview_token" to bidAd?.winningBid?.adm?.let {
                    // The parsing and fallback match fromCachedAd: any JSONException turns the
                    // token into null.
                    try {
                        JSONObject(it).getJSONArray("ad_networks")
                            .getJSONObject(0).getJSONObject("ad")
                            .getString("pageview_token")
                    } catch (e: JSONException) {
                        null
                    }
                },
                "ad_id" to (adCard.adListCard.filledAdId ?: AdUtils.getAdId(bidAd?.ad)),
                "adset_id" to (adCard.adListCard.filledAdSetId ?: AdUtils.getAdSetId(bidAd?.ad)),
                "advertiser" to (adCard.adListCard.filledAdvertiser ?: AdUtils.getAdvertiser(bidAd?.ad)),
                "title" to (adCard.adListCard.filledAdTitle ?: AdUtils.getTitle(bidAd?.ad)),
                "body" to (adCard.adListCard.filledAdBody ?: AdUtils.getBody(bidAd?.ad)),
            )
            return AdEventParams(params)
        }
    }
}
