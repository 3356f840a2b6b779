/*
 * Gathers details about one shown ad when constructed, and turns the user's feedback into hide
 * reports, event logs and Instabug reports. A cached ad is unwrapped, and its title, body,
 * advertiser and ids are read once. The winning bid and response info come from the cache wrapper,
 * or otherwise from the card's adListCard. showFeedbackDialog routes hide reasons to hideAd and
 * report reasons to showInstabugReport. Whenever the Instabug flow ends, it calls hideAd with
 * REPORT_AD, which skips the hide report and block log.
 */
package com.renteto.feature.video.stream.ads

import app.ads.AdManager
import app.ads.AdUtils
import app.ads.AdsHiddenReason
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.instabug.library.InstabugCustomTextPlaceHolder
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.nativead.NativeAd
import app.common.ui.InstabugHelper
import ad.snapshot.NativeAdReporter
import ad.snapshot.ViewSnapshot
import ads.events.AdEventLogger

class AdFeedbackHelper(
    private val adView: View,
    adCard: NativeAdCard,
    ad: Any,
    private val onFeedback: () -> Unit)
{
    /**
     * Unwrapping lets the AdUtils getters and the NativeAd check below work on the inner ad rather
     * than the wrapper.
     */
    private val mReportedAd = if (ad is AdManager.CachedAd) ad.ad else ad
    private val mReportedAdCard = adCard

    private val mReportedAdTitle = AdUtils.getTitle(mReportedAd)
    private val mReportedAdBody = AdUtils.getBody(mReportedAd)
    private val mReportedAdvertiser = AdUtils.getAdvertiser(mReportedAd)
    private val mReportedAdId = AdUtils.getAdId(mReportedAd)
    private val mReportedAdSetId = AdUtils.getAdSetId(mReportedAd)
    private val mReportedAdRequestId = AdUtils.getAdRequestId(mReportedAd)
    /**
     * For an uncached ad whose card has no adListCard, this and the next field are null.
     */
    private val mReportedWinningBid = if (ad is AdManager.CachedAd) ad.bidResult else adCard.adListCard?.shownWinningBid
    private val mReportedResponseInfo = if (ad is AdManager.CachedAd) ad.responseInfo else adCard.adListCard?.shownResponseInfo

    /**
     * The bid keys (domain, bidder, crid, adm, dsp_id) and the response keys are added only when
     * those values exist, so an ad without a winning bid sends none of the bid keys.
     */
    private fun constructInstabugUserAttributes(reason: AdsHiddenReason): JsonObject = JsonObject().apply {
        addProperty("adTitle", mReportedAdTitle)
        addProperty("advertiser", mReportedAdvertiser)
        addProperty("adBody", mReportedAdBody)
        addProperty("adType", mReportedAdCard.adType)
        addProperty("uuid", mReportedAdCard.adListCard?.uuid)
        addProperty("ad_id", mReportedAdId)
        addProperty("adset_id", mReportedAdSetId)
        addProperty("ad_request_id", mReportedAdRequestId)
        addProperty("placement_id", mReportedAdCard.placementId)
        addProperty("reason", reason.toString())
        mReportedWinningBid?.let {
            addProperty("domain", AdEventLogger.getDomain(it))
            addProperty("bidder", AdEventLogger.getAdapterCode(it))
            addProperty("crid", it.crid)
            addProperty("adm", it.adm)
            addProperty("dsp_id", AdEventLogger.getDspId(it))
        }
        mReportedResponseInfo?.let {
            addProperty("gg_response_id", it.responseId)
            addProperty("gg_response_info", it.toString())
        }
    }

    /**
     * Example: SCAM sends a hide report with a snapshot, calls onFeedback, logs a block if the
     * title has content, and calls onAdHidden("SCAM") on a NativeAd. OTHER_FEEDBACK only opens
     * Instabug here, and the ad is hidden later from that flow's callback.
     */
    fun hideAd(reason: AdsHiddenReason) {
        if (reason == AdsHiddenReason.OTHER_FEEDBACK) {
            showInstabugReport(reason)
            return
        }

        if (reason != AdsHiddenReason.REPORT_AD) { // skipped for report ad
            // The snapshot is taken before onFeedback runs, so it shows the ad view as it is at
            // the time of the feedback.
            NativeAdReporter.reportAdHide(
                mReportedAdCard,
                reason.toString(),
                ViewSnapshot.factory.capture(adView)
            )
        }

        onFeedback.invoke()

        // A block is logged only when the ad has title content.
        if (AdUtils.hasContent(mReportedAdTitle) && reason != AdsHiddenReason.REPORT_AD) {
            // NOTE: report ad handled separately
            AdEventLogger.logAdBlock(
                mReportedAdCard,
                mReportedAdTitle,
                mReportedAdBody,
                mReportedAdvertiser,
                true,
                reason.toString(),
                mReportedAdId,
                mReportedAdSetId,
                mReportedAdRequestId,
                "user",
                null,
                mReportedWinningBid
            )
        }
        // The smart cast works because mReportedAd is a private val.
        if (mReportedAd is NativeAd) {
            mReportedAd.onAdHidden(reason.toString())
        }
    }

    private fun reportSendAdFeedback(reason: AdsHiddenReason) {
        AdEventLogger.logSendAdFeedback(
            mReportedAdCard,
            mReportedAdTitle,
            mReportedAdBody,
            mReportedAdvertiser,
            mReportedAdId,
            mReportedAdSetId,
            mReportedAdRequestId,
            mReportedAdCard.adListCard?.adViewType,
            "",
            "",
            reason.toString(),
            mReportedWinningBid,
            mReportedResponseInfo
        )
    }

    fun showInstabugReport(reason: AdsHiddenReason) {
        // The application context is used, so the strings resolve without a host activity.
        val context: Context = ParticleApplication.getApplication()

        val customTexts = HashMap<InstabugCustomTextPlaceHolder.Key, String>().apply {
            put(InstabugCustomTextPlaceHolder.Key.REPORT_FEEDBACK, context.getString(R.string.instabug_feedback_confirm_button_name))
            put(InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_FEEDBACK, context.getString(R.string.instabug_feedback_description_placeholder))
            put(InstabugCustomTextPlaceHolder.Key.REPORT_REPRO_STEPS_DISCLAIMER_BODY, context.getString(R.string.instabug_feedback_hint_text))
        }
        // hideAd(REPORT_AD) runs whether or not the feedback was sent, so onFeedback fires in both
        // cases. The hide report and the feedback event are sent only on success.
        InstabugHelper.showFeedback({ success ->
            if (success) {
                NativeAdReporter.reportAdHide(
                    mReportedAdCard,
                    reason.toString(),
                    ViewSnapshot.factory.capture(adView)
                )
            }

            // This call skips the hide report and block log, so on this path the only hide report
            // is the one above, which carries the user's own reason.
            hideAd(AdsHiddenReason.REPORT_AD)

            if (success) {
                reportSendAdFeedback(reason)
            }
        }, constructInstabugUserAttributes(reason), customTexts)
    }

    fun showFeedbackDialog(manager: FragmentManager) {
        // Through onHideAd, OTHER_FEEDBACK still goes to Instabug by way of hideAd. onReportAd
        // sends every reason to Instabug.
        AdFeedbackDialogFragment().apply {
            onHideAd = { reason -> hideAd(reason) }
            onReportAd = { reason -> showInstabugReport(reason) }
        }.show(manager, "adFeedbackDialogFragment")
    }
}
