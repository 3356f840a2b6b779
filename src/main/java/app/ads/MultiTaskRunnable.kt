package app.ads

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard

class MultiTaskRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as AdManager).loadAdListCardBiddingNew(
                ParticleApplication.instance, argument as AdListCard, null)
            8 ->  (target as MolocoUnityShowCallback) .onAdClicked((argument as MolocoAd).adUnitId)
            // The other types (a media session setup, a typeface callback, WorkManager and InMobi
            // steps, Instabug's feature list, the stream player's poster) are built by no caller:
            // their hosts run their own lambdas.
        }
    }
}
