package com.renteto.feature.video.stream.vh

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.renteto.data.DramaMetadata
import com.renteto.data.News
import com.renteto.feature.video.stream.VideoSteamInterstitialAdsViewModel
import com.renteto.feature.video.stream.VideoStreamBottomBar
import com.renteto.feature.video.trackevent.ReportUtils

/**
 * The locked page after a drama's free episodes: the drama's cover blurred, its lock text and a
 * button that opens the drama's link.
 */
class DramaLockHolder(itemView: ComposeView) : VideoStreamBaseHolder(itemView) {

    private var dramaMetadata: DramaMetadata? = null

    override fun bind(
        news: News,
        position: Int,
        onFeedbackListener: VideoStreamBottomBar.OnFeedbackListener,
        adsViewModel: VideoSteamInterstitialAdsViewModel?,
        needViewInFullScreenSource: Boolean
    ) {
        super.bind(news, position, onFeedbackListener, adsViewModel, needViewInFullScreenSource)
        dramaMetadata = news.dramaMetadata
        updateUiState()
    }

    fun updateUiState() {
        val metadata = dramaMetadata
        (itemView as ComposeView).setContent {
            DramaLockPage(metadata)
        }
    }
}

@Composable
private fun DramaLockPage(metadata: DramaMetadata?) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(metadata?.dramaCoverImage ?: metadata?.coverImage)
                .transformations(BlurTransformation())
                .build(),
            contentDescription = metadata?.dramaName,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        Column(
            modifier = Modifier.align(Alignment.Center).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            metadata?.lock_text?.let {
                Text(it, color = Color.White, textAlign = TextAlign.Center)
                Spacer(Modifier.height(16.dp))
            }
            val link = metadata?.dramaOnelink
            if (!link.isNullOrEmpty()) {
                Button(onClick = {
                    ReportUtils.logClickPaywallNavigateApp(metadata.dramaId)
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }) {
                    Text(metadata.dramaOnelinkText ?: metadata.dramaName.orEmpty())
                }
            }
        }
    }
}
