/*
 * Renders a creator onboarding banner in the video stream with Jetpack Compose. The holder's item
 * view must be a ComposeView. bind takes the slides from a CreatorOnboardingBannerCard and sets
 * CreatorOnboardingBanner as the view's content, returning early when the card is of another type
 * or has no slides. The banner stacks a HorizontalPager of slides, a row of dots driven by the
 * same pager state and a call-to-action button whose click reports the news item to the feedback
 * listener. Each slide draws its image behind a gradient panel that holds an optional title and an
 * optional description.
 */
package com.renteto.feature.video.stream.vh

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.CreatorOnboardingBannerCard
import com.renteto.data.video.VideoSlideInfo
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar
import org.json.JSONObject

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
        // When the card is of another type or its slides are null, setContent is skipped and the
        // view keeps whatever content an earlier bind gave it.
        val bannerCard = card as? CreatorOnboardingBannerCard ?: return
        val slides = bannerCard.slides ?: return
        (itemView as ComposeView).setContent {
            CreatorOnboardingBanner(
                slides,
                {
                    // The button does not navigate on its own; it only hands the news item to the
                    // feedback listener.
                    onFeedbackListener.onFeedback(news)
                }
            )
        }
    }
}

/**
 * The only state is the remembered pager state; onCtaClick defaults to a no-op so the preview can
 * call the banner with slides alone.
 */
@Composable
fun CreatorOnboardingBanner(
    slides: List<VideoSlideInfo>,
    onCtaClick: () -> Unit = {}
) {
    // pageCount is a lambda reading slides.size, so the pager takes its count from the list passed
    // to this composition.
    val pagerState = rememberPagerState(pageCount = { slides.size })
    Column(modifier = Modifier.fillMaxSize()) {
        // Horizontal Pager
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { page ->
            CreatorOnboardingSlide(slides[page])
        }

        // Pager Indicator
        Row(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Center){
            // Draws one dot per slide, with the current page white and the others gray; it
            // recomposes as currentPage changes, so with three slides on page 1 the middle dot is
            // white.
            repeat(slides.size) { index ->
                val color = if (pagerState.currentPage == index) Color.White else Color.Gray
                // Padding comes before clip and background, so the 6 dp ring stays transparent and
                // only the inner 8 dp circle is filled.
                Box(modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp),
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // CTA Button
        Button(
            onClick = onCtaClick,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Red),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            Text("")
        }
    }
}



/**
 * Glide loads slide.image to fill the slide and shows the placeholder drawable while it loads.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CreatorOnboardingSlide(slide: VideoSlideInfo) {
    // Box stacks its children, so the text column draws over the full-size image and is aligned to
    // the bottom; its gradient fades LocalContentColor from 5% to 80% to full alpha, top to
    // bottom.
    Box {
        // Background Image
        GlideImage(
            model = slide.image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            loading = placeholder(R.drawable.img_news_card_large_place_holder),
        )

        // Gradient Overlay
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            LocalContentColor.current.copy(alpha = 0.05f),
                            LocalContentColor.current.copy(alpha = 0.8f),
                            LocalContentColor.current,
                        )
                    )
                )
                .padding(start = 20.dp, end = 20.dp, top = 20.dp,bottom = 20.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Title

            slide.title?.let {

                // The title and the 20 dp spacer under it appear only when title is non-null.
                NBUIFontText(
                    it,
                    2132083162,
                    color = 2131100144
                )

                Spacer(modifier = Modifier.height(20.dp))
            }

            // Description
            slide.description?.let {
                // The description is optional too; without a title it sits at the top of the
                // panel.
                NBUIFontText(
                    it,
                    2132083158,
                    color = 2131101618
                ) { view ->
                    view.minLines = 4
                    // Setting both minLines and maxLines to 4 gives every description the same
                    // height, so short texts still take four lines and longer ones stop at four.
                    view.maxLines = 4
                }
            }
        }
    }
}

/**
 * Builds a card from inline JSON with three slides and renders the banner from it.
 */
@Preview
@Composable
fun CreatorOnboardingBannerPreview() {
    // Sample data for preview
    val sampleBanner = CreatorOnboardingBannerCard(
        JSONObject(
            """
          {
      "slides": [
  {
    "description": "Share authentic stories and favorite moments from your life. Express your unique perspective and gain followers.",
    "image": "https://cdn.example/9aa3667e72b114d93810a476c42a6b2c.png",
    "title": "Show Your Real Life"
  },
  {
    "description": "Real is the ultimate fashion here. No more gimmicky dance challenges or scripted comedy. Show the world your life through your eyes.",
    "image": "https://cdn.example/cfcdb8e4a86ed9f5275bb1047668711c.png",
    "title": "Be a Voice for Real Stories"
  },
  {
    "description": "There are no limits to your storytelling. Whether it’s about your daily activities, passions, pets, or interests, StoryHub users want to see your real-life experiences.",
    "image": "https://cdn.example/8abc48a4427cdd766823229f9502c377.png",
    "title": "Capture Real Moments"
  }
]
}
        """.trimIndent()
        )
    )
    // orEmpty gives the pager zero pages if the parsed slides come back null.
    CreatorOnboardingBanner(slides = sampleBanner.slides.orEmpty())
}
