package app.ads

import app.ads2.InterstitialAdLoadListener
import app.ui.binding.LayoutScrollTextBinding
import com.mobilefuse.sdk.mraid.MraidAdRenderer
import com.renteto.data.GlobalDataCache
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.newsdetail.helper.NewsDetailBannerAdHelper
import com.renteto.feature.search.location.LocationVH
import com.renteto.feature.videocreator.record.RecordViewModel
import com.renteto.feature.widgets.progress.ContentProgressBar
import com.almevia.android.ads.AdError
import androidx.activity.ComponentActivity
import state.StateController
import video.VideoAdView

// Runs the posted action selected by kind
class AdActionTask(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // Kind selects both the cast and the action. A mismatched target throws ClassCastException
        // when run.
        when (kind) {
            0 -> (target as NativeAdCardLoader).onLoadFailed()
            // This is the failure reported when an interstitial load has no ad unit id.
            1 -> (target as InterstitialAdLoadListener).onAdLoadFailed(
                AdError(-1, "ad_unit_id is required")
            )
            2 -> {
                val view = target as VideoAdView
                val player = view.player
                // A view without a player counts as inactive too.
                if (player == null || !player.isActive()) {
                    view.onInactive()
                }
            }
            3 -> ContentProgressBar.runDelayedHide(target as ContentProgressBar)
            4 -> (target as StateController).update(true)
            5 -> (target as com.instabug.library.sessionreplay.D_2).a()
            6 -> MraidAdRenderer.b(target as MraidAdRenderer)
            7 -> GlobalDataCache.onPosted(target as GlobalDataCache)
            8 -> SafetyMapActivity.onSexOffenderLayoutReady(target as LayoutScrollTextBinding)
            9 -> NewsDetailBannerAdHelper.onTimeout(target as NewsDetailBannerAdHelper)
            10 -> LocationVH.runHideAnimationEnd(target as LocationVH)
            11 -> RecordViewModel.updateElapsedTimeTask(target as RecordViewModel)
            else -> ComponentActivity.onPosted(target as ComponentActivity)
        }
    }
}
