package appopen

import com.renteto.ParticleApplication
import com.renteto.data.News
import melritro.ChannelSyncManager

/**
 * Runs one of two jobs chosen by kind: 8 adds the documents saved on another device (a list of
 * News) to the local saved list; 10 loads the app's interstitial (app open) ads again as a
 * refresh, so an ad is ready for the next app open.
 */
class AppOpenRetryTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                for (news in target as List<News>) {
                    ChannelSyncManager.addNews(news)
                }
            }
            else -> (target as ParticleApplication).loadInterstitialAd(true, false)
        }
    }
}
