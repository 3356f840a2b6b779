package app.ads

import android.os.Trace
import android.text.TextUtils
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdSize
import com.almevia.android.ads.internal.BannerAdImpl
import ads.AdRequestFactory
import app.work3.MainThreadHandler
import bidding.WinningBid
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.work2.OperationState
import operation.Tracer
import tracing.TraceUtils
import kotlin.jvm.functions.Function0
import java.util.UUID

/**
 * The meaning of each field depends on kind. Kind 0 loads a banner; any other kind runs a traced
 * block and reports its outcome.
 */
class BannerOrTraceRunnable(
    val owner: Any?,
    val config: Any?,
    val adCard: Any?,
    val banner: Any?,
    val callback: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val loader = owner as NativeAdCardLoader
                // The request time is recorded before the placement check, so a failed attempt
                // still counts as a request.
                loader.lastRequestTime = System.currentTimeMillis()

                val requestId = UUID.randomUUID().toString()
                val bidResult = config as WinningBid?
                val nativeCard = adCard as NativeAdCard
                // With a winning bid the network placement id is used; without one, the card's own
                // id is used.
                val placementId = if (bidResult == null) {
                    nativeCard.placementId
                } else {
                    nativeCard.networkPlacementId
                }

                val adLoadListener = banner as BannerAdImpl
                val runnable = callback as Runnable
                val adListener = BannerAdLoadListener(loader, adLoadListener, nativeCard, requestId, bidResult, runnable)

                if (TextUtils.isEmpty(placementId)) {
                    // An empty placement fails through DispatchRunnable3 kind 0, which reports
                    // "ad_unit_id is required" to the listener.
                    MainThreadHandler.run(DispatchRunnable3(adListener, 0))
                } else {
                    val adLoader = AdLoader.Builder(ParticleApplication.instance, placementId)
                        .forBannerAd(adListener)
                        .build()

                    // Display type 5 requests a medium rectangle; every other type gets a standard
                    // banner.
                    val adSize = if (loader.displayType == 5) {
                        AdSize.getMEDIUM_RECTANGLE()
                    } else {
                        AdSize.getBANNER()
                    }

                    val bidRequestId = bidResult?.let { AdUtils.getBidRequestId(it) }
                    // The bid's request id is preferred when it is not empty. Otherwise the fresh
                    // UUID is used.
                    val requestIdToUse = if (TextUtils.isEmpty(bidRequestId)) requestId else bidRequestId
                    val adRequestBuilder = AdRequestFactory.buildAdRequest(requestIdToUse)
                        .setAdSize(adSize)
                        .setAdString(bidResult?.adString)
                        .addExtra("uuid", nativeCard.adListCard.uuid)
                        .addExtras(nativeCard.adLoadExtraParams)

                    adLoader.loadAd(adRequestBuilder.build())
                }
            }
            else -> {
                val tag = config as String
                val traceBlock = adCard as Function0<*>
                val mutableState = banner as androidx.lifecycle.U_2
                val promise = callback as CallbackToFutureAdapter.Completer
                val tracer = owner as Tracer
                // The flag is read once so the end of the section matches the begin, even if
                // tracing is toggled while the block runs.
                val traceEnabled = TraceUtils.isEnabled()

                try {
                    if (traceEnabled) {
                        tracer.beginTrace(tag)
                    }

                    // Report the block's outcome to both the state holder and the future
                    try {
                        traceBlock.invoke()
                        val successResult = OperationState.SUCCESS
                        mutableState.i(successResult)
                        promise.set(successResult)
                    } catch (throwable: Throwable) {
                        val errorResult = OperationState.Value.Failure(throwable)
                        mutableState.i(errorResult)
                        promise.setException(throwable)
                    }
                } finally {
                    if (traceEnabled) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
