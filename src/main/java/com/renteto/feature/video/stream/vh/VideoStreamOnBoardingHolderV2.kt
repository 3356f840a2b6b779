package com.renteto.feature.video.stream.vh

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.renteto.data.News
import com.renteto.data.card.CreatorOnboardingBannerCard
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar

class VideoStreamOnBoardingHolderV2(itemView: View) : VideoStreamBaseHolder(itemView) {

    private val context: AppCompatActivity
        get() = itemView.context as AppCompatActivity
    private val source: String = "video_chaining_interstitial"

    override fun bind(
        news: News,
        position: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        adsViewModel: VideoSteamInterstitialAdsViewModel?,
        needViewInFullScreenSource: Boolean
    ) {
        super.bind(news, position, onFeedbackListener, adsViewModel, needViewInFullScreenSource)
        val card = news.card
        // Any other card type, or a card without slides, leaves the view without new content. The
        // setContent from an earlier bind may still show.
        val bannerCard = card as? CreatorOnboardingBannerCard ?: return
        val slides = bannerCard.slides ?: return
        (itemView as ComposeView).setContent {
            CreatorOnboardingBanner(
                slides,
                {
                    // Dismissal goes through the feed's feedback listener with this news item.
                    onFeedbackListener.onFeedback(news)
                }
            )
        }
    }
}
