package ad.snapshot

import bidding.WinningBid
import bidrequest.BidRequestSource
import com.renteto.data.card.NativeAdCard
import com.almevia.mes.android.data.MesAdRequest
import com.almevia.mes.android.data.MesAdRequestExt
import com.almevia.mes.android.data.MesAdResponse
import com.almevia.mes.android.data.MesAdType

/**
 * Per-ad-card MES context that builds the request and the response once and reuses them.
 *
 * @property contextId Context identifier sent with the request extension
 * @property sessionId User session identifier
 * @property adCard The ad card this context belongs to
 * @property request Cached MesAdRequest
 * @property response Cached MesAdResponse
 */
class MesContext(@JvmField val adCard: NativeAdCard) {
    /**
     * Context identifier, passed as the first value of MesAdRequestExt.
     */
    @JvmField
    var contextId: String? = null

    /**
     * User session identifier.
     * When null, the last session time is used instead.
     */
    @JvmField
    var sessionId: String? = null

    /**
     * Time value passed to MesAdRequest.
     */
    @JvmField
    var requestTime: Long = 0

    /**
     * Time value passed to MesAdResponse.
     */
    @JvmField
    var responseTime: Long = 0

    /**
     * Both request and response are built once. Later calls return the cached instance and ignore
     * their arguments.
     */
    @JvmField
    var request: MesAdRequest? = null

    @JvmField
    var response: MesAdResponse? = null

    /**
     * Lazily built MesAdRequestExt for this ad card.
     */
    @JvmField
    val lazyExt: Lazy<Any?> = lazy(ThunkFunction0(this, 0))

    /**
     * Set contextId, sessionId and requestTime before the first call. On later calls ua and
     * withAdData have no effect.
     */
    fun createRequest(ua: String?, withAdData: Boolean): MesAdRequest {
        // Built on the first call, the same instance is returned afterwards
        if (this.request == null) {
            val requestInfo = if (ua != null)
                // A null user agent sends no request source at all.
                BidRequestSource().apply { userAgent = ua } else null
            this.request = MesAdRequest(
                requestTime, requestInfo, lazyExt.value as MesAdRequestExt, "0", "1", withAdData
            )
        }
        return this.request!!
    }

    fun createResponse(
        winner: WinningBid?,
        title: String?,
        body: String?,
        advertiser: String?
    ): MesAdResponse {
        // Built on the first call, the same instance is returned afterwards
        if (this.response == null) {
            // Display types 0 and 6 both map to interstitial. Any type not listed, including a
            // negative one, is unspecified.
            val adType = when (adCard.displayType) {
                0 -> MesAdType.AD_TYPE_INTERSTITIAL
                1, 2, 9 -> MesAdType.AD_TYPE_NATIVE
                3, 5, 8 -> MesAdType.AD_TYPE_DISPLAY
                6 -> MesAdType.AD_TYPE_INTERSTITIAL
                10 -> {
                    // MultiFormat: determine type from the card's win format, fallback to the winner event format
                    val winFormat =
                        if (adCard.multiFormatWinFormat != null) adCard.multiFormatWinFormat else if (winner != null) winner.bidInfo.format else null
                    if ("native" == winFormat) {
                        MesAdType.AD_TYPE_NATIVE
                    } else if ("banner" == winFormat) {
                        MesAdType.AD_TYPE_DISPLAY
                    } else { // other formats
                        MesAdType.AD_TYPE_UNSPECIFIED
                    }
                }

                else                                                                                                              -> MesAdType.AD_TYPE_UNSPECIFIED
            }

            this.response = MesAdResponse(
                responseTime,
                adType,
                winner,
                title ?: adCard.adListCard.filledAdTitle,
                body ?: adCard.adListCard.filledAdBody,
                advertiser ?: adCard.adListCard.filledAdvertiser
            )
        }
        return this.response!!
    }
}
