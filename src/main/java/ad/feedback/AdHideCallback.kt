/*
 * Handles the result of the Instabug feedback flow started by AdFeedbackHelper2. Both fields are
 * cast when used: target must be that helper and payload the picked AdsHiddenReason. When
 * isPrimary is true, onResult first reports the click with a snapshot of the ad view. It then runs
 * the helper's onFeedback and, for BaseAdImpl ads, onAdHidden. Finally it logs the sent feedback,
 * again only when isPrimary is true.
 */
package ad.feedback

import app.ads.AdsHiddenReason
import app.ads.AdUtils
import app.common.ui.InstabugHelper
import ads.events.AdEventLogger
import ad.snapshot.NativeAdReporter
import ad.snapshot.ViewSnapshot
import com.almevia.android.ads.internal.BaseAdImpl
import androidx.core.os.CancellationSignal
import android.animation.Animator
import android.util.Log
import java.util.Objects

class AdHideCallback(
	val target: Any,
	val payload: Any
) : InstabugHelper.FeedbackCallback, CancellationSignal.OnCancelListener {

	override fun onResult(isPrimary: Boolean) {
		val helper = target as AdFeedbackHelper2
		val reason = payload as AdsHiddenReason
		// The snapshot is taken from helper.adView before onFeedback runs below.
		if (isPrimary) {
            NativeAdReporter.reportAdClick(helper.adCard, reason.toString(), ViewSnapshot.factory.capture(helper.adView))
		}

        // The ad is always hidden as a reported ad, whatever reason was picked.
        val hiddenReason = AdsHiddenReason.REPORT_AD
        if (hiddenReason == AdsHiddenReason.OTHER_FEEDBACK) {
            helper.showInstabugReport(hiddenReason)
        } else {
            if (hiddenReason != AdsHiddenReason.REPORT_AD) {
                NativeAdReporter.reportAdHide(helper.adCard, hiddenReason.toString(), ViewSnapshot.factory.capture(helper.adView))
            }
            // onFeedback is the function the helper was built with; its return value is ignored.
            helper.onFeedback.invoke()

            if (AdUtils.isBlockEnabled(helper.adTitle) && hiddenReason != AdsHiddenReason.REPORT_AD) {
                AdEventLogger.logAdBlock(
                    helper.adCard,
                    helper.adTitle,
                    helper.adBody,
                    helper.advertiser,
                    true,
                    hiddenReason.toString(),
                    helper.adId,
                    helper.adsetId,
                    helper.requestId,
                    "user",
                    null,
                    helper.winningBid
                )
            }

            val ad = helper.ad
            // Other ad types get no hide notification beyond onFeedback.
            if (ad is BaseAdImpl) {
                ad.onAdHidden(hiddenReason.toString())
            }
        }

        // Logs the reason the user picked, not hiddenReason.
        if (isPrimary) {
            val rootCard = helper.adCard
            val adListCard = rootCard.adListCard
            AdEventLogger.logSendAdFeedback(
                rootCard,
                helper.adTitle,
                helper.adBody,
                helper.advertiser,
                helper.adId,
                helper.adsetId,
                helper.requestId,
                adListCard?.adViewType,
                "",
                "",
                reason.toString(),
                helper.winningBid,
                helper.responseInfo
            )
        }
	}

	override fun onCancel() {
		val operation = payload
		(target as Animator).end()
		// The string built here is discarded.
		if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(operation)
		}
	}
}
