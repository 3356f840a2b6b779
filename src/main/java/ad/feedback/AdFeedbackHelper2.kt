/*
 * Gathers what is known about one shown ad and turns a user's report into an Instabug feedback
 * request. The constructor unwraps a CachedAd and reads title, body, advertiser and ids from the
 * inner ad through AdUtils. Bid and response info come from the CachedAd, or else from the card's
 * ad list card. showReportDialog attaches a ButtonClickHandler bound to showInstabugReport, which
 * hands placeholder texts, a JSON parameter set and an AdHideCallback carrying this helper and the
 * reason to InstabugHelper.
 */
package ad.feedback

import app.ads.AdManager.CachedAd
import app.ads.AdsHiddenReason
import app.ads.AdUtils
import app.common.ui.InstabugHelper
import ads.events.AdEventLogger
import androidx.fragment.app.FragmentManager
import android.view.View
import bidding.WinningBid
import com.google.android.gms.ads.ResponseInfo
import com.google.gson.JsonObject
import com.instabug.library.InstabugCustomTextPlaceHolder
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.card.NativeAdCard
import java.util.HashMap

class AdFeedbackHelper2(
        val adView: View,
        val adCard: NativeAdCard,
    ad: Any,
    val onFeedback: () -> Any?
) {

	/**
	 * Declared first so that the AdUtils reads below, which use this.ad, see the unwrapped ad; a
	 * CachedAd yields its inner ad, and anything else passes through unchanged.
	 */
	val ad: Any? = when (ad) {
		is CachedAd -> ad.ad
		else -> ad
	}

	val adTitle = AdUtils.getTitle(this.ad)

	val adBody = AdUtils.getBody(this.ad)

	val advertiser = AdUtils.getAdvertiser(this.ad)

	val adId = AdUtils.getAdId(this.ad)

	val adsetId = AdUtils.getAdsetId(this.ad)

	val requestId = AdUtils.getRequestId(this.ad)
	/**
	 * Here ad is the constructor argument, not the property, so the CachedAd check still works
	 * after unwrapping; other ads take the card's shown bid, or null when there is no ad list
	 * card.
	 */
	val winningBid: WinningBid? = if (ad is CachedAd) ad.bidResult else adCard.adListCard?.shownWinningBid
	val responseInfo: ResponseInfo? = if (ad is CachedAd) ad.responseInfo else adCard.adListCard?.shownResponseInfo

	fun showReportDialog(manager: FragmentManager) {
		val dialog = ReportDialog()
		dialog.reportCallback = ButtonClickHandler(1, this, AdFeedbackHelper2::class.java, "showInstabugReport", "showInstabugReport(Lcom/renteto/ad/AdsHiddenReason;)V", 0)
		dialog.show(manager, "adFeedbackDialogFragment")
	}

	fun showInstabugReport(reason: AdsHiddenReason) {
		val application = ParticleApplication.getApplication()

		val customData = HashMap<InstabugCustomTextPlaceHolder.Key, String>()
		customData[InstabugCustomTextPlaceHolder.Key.REPORT_FEEDBACK] = application.getString(R.string.report)
		customData[InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_FEEDBACK] = application.getString(R.string.disclaimer)
		customData[InstabugCustomTextPlaceHolder.Key.REPORT_REPRO_STEPS_DISCLAIMER_BODY] = application.getString(R.string.report_send_feedback)
		// Inside apply, this is the callback handed to InstabugHelper, while the ad fields still
		// resolve to this helper.
		AdHideCallback(this, reason).apply {
			val params = JsonObject()
			params.addProperty("adTitle", adTitle)
			params.addProperty("advertiser", advertiser)
			params.addProperty("adBody", adBody)
			params.addProperty("adType", adCard.adType)
			params.addProperty("uuid", adCard.adListCard?.uuid)
			params.addProperty("ad_id", adId)
			params.addProperty("adset_id", adsetId)
			params.addProperty("ad_request_id", requestId)
			params.addProperty("placement_id", adCard.placementId)
            params.addProperty("reason", reason.toString())
			// Bid and Google response fields are added only when present, so the set of keys
			// varies from ad to ad.
			if (winningBid != null) {
                params.addProperty("domain", AdEventLogger.getDomain(winningBid))
                params.addProperty("bidder", AdEventLogger.getAdapterCode(winningBid))
				params.addProperty("crid", winningBid.crid)
				params.addProperty("adm", winningBid.adm)
                params.addProperty("dsp_id", AdEventLogger.getDspId(winningBid))
			}
			if (responseInfo != null) {
				params.addProperty("gg_response_id", responseInfo.getResponseId())
				params.addProperty("gg_response_info", responseInfo.toString())
			}
			InstabugHelper.showFeedback(this, params, customData)
		}
	}
}
