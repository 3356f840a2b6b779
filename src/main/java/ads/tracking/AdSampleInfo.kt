package ads.tracking

import com.renteto.data.GlobalDataCache

/**
 * What a sampled ad is uploaded with next to its image: where it was shown, the ad's texts and ids,
 * and the winning bid's facts (null when the ad came without a bid).
 */
data class AdSampleInfo(
    val viewType: String,
    val adType: String,
    val format: String,
    val placementId: String,
    val position: Int,
    val adTitle: String?,
    val adBody: String?,
    val adSlotId: String?,
    val requestId: String?,
    val impressionId: String?,
    val adomain: String?,
    val creativeId: String?,
    val adId: String?,
    val adm: String?,
    val bidder: String?,
    val rawBidResponse: String?,
    val userId: String = GlobalDataCache.getInstance().activeAccount.userId.toString(),
)
