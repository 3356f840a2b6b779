package app.ads

import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard

class MultiTaskRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as AdManager).loadAdListCardBiddingNew(
                ParticleApplication.instance, argument as AdListCard, null)
            // The other types (a media session setup, a typeface callback, WorkManager and InMobi
            // steps, Instabug's feature list, the Moloco Unity bridge's click, the stream player's
            // poster) are built by no caller in the build: their hosts run their own lambdas.
        }
    }
}
