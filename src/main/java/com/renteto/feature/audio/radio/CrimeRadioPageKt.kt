/*
 * Renders the in-feed crime radio card from RadioViewModel LiveData and sends its taps to the
 * shared audio player or to the radio list screen. The card shows the selected news item, or the
 * first item of the radio list when nothing is selected, and uses that item's position to enable
 * the previous and next buttons. Whether the card shows "playing" depends on two things: the
 * player's current episode must carry a MapRadio card, and the view model's play state must be
 * true. Taps go through private helpers, which report tracking events before calling
 * AudioPodcastPlayer.
 */
package com.renteto.feature.audio.radio

import android.R
import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.content.weather2.calendar.clickable
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import app.work3.DisplayUtils

@Composable
fun CrimeRadioPageInFeed(viewModel: RadioViewModel) {
    val context: Context = LocalContext.current
    // observeAsState yields null until each LiveData has a value, so the later checks use == true
    // and treat null as not loading and not playing.
    val livePlayNews by viewModel.livePlayNews.observeAsState()
    val liveLoading by viewModel.liveLoading.observeAsState()
    val livePlayState by viewModel.livePlayState.observeAsState()

    val mapRadioListResult = viewModel.liveMapRadioListResult.observeAsState().value
    val radioList = mapRadioListResult?.radioList
    // For example, if nothing is selected and the list is [A, B], the card shows A. If the list is
    // null or empty, radioId is null and the title is empty.
    val radioId = livePlayNews ?: if (radioList != null && radioList.isNotEmpty()) radioList[0] else null

    // This is 0 when the list is null and -1 when radioId is not in the list. With -1, previous is
    // disabled, and next is enabled as long as the list has at least one item.
    val indexOf = radioList?.indexOf(radioId) ?: 0

    // This looks at the player's current episode, not at radioId, so it can be true while another
    // MapRadio item is the one shown.
    val mPlayingMapRadio = AudioPodcastPlayList.currentEpisode?.card is MapRadio
    val radioCount = radioList?.size ?: 0

    Column {
        // Card height keeps a 984:504 ratio to the screen width minus the 16dp margins on each side
        val cardHeight = with(LocalDensity.current) {
            ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32)) * 504 / 984).toDp()
        }
        // Dp divided by an Int gives a Dp, and each 16 * scale below uses the imported
        // Int.times(Dp). Every size is therefore a fraction of a 168-unit card height. For
        // example, a 1080px screen at density 3 gives (1080 - 96) * 504 / 984 = 504px = 168dp, so
        // scale is 1dp and 16 * scale is 16dp.
        val scale = cardHeight / 168

        // Children stack in order: the background, then the Lottie overlay while playing, then the
        // content column on top.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(cardHeight)
        ) {
            RadioCardBackground(Modifier.fillMaxSize())
            // The composition is loaded from assets once and remembered across recompositions,
            // even while it is not drawn.
            val iconComposition by rememberLottieComposition(LottieCompositionSpec.Asset("crime_radio_play.json"))
            // This uses the same condition as the play icon choice further down, so the animation
            // and the icon always agree.
            if (mPlayingMapRadio && livePlayState == true) {
                LottieAnimation(
                    iconComposition,
                    Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever
                )
            }
            Column(modifier = Modifier.fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = 2131231938),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16 * scale, end = 7 * scale)
                            .size(16 * scale),
                        tint = colorResource(id = R.color.white)
                    )
                    NBUIFontText(
                        stringResource(id = 2132018494),
                        2132083159,
                        Modifier.padding(vertical = 12 * scale),
                        R.color.white
                    )
                    // The weighted spacer pushes the list text and the arrow icon to the right
                    // edge of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    NBUIFontText(
                        stringResource(id = 2132017315),
                        2132083159,
                        Modifier
                            .padding(vertical = 12 * scale)
                            .noRippleClickable {
                                openRadioList(context)
                            },
                        R.color.white
                    )
                    // Size is applied before padding, so the icon itself gets 36 - 4 - 16 = 16 by
                    // 40 - 24 = 16 scale units. The click handler comes after the padding, so it
                    // covers that inner area.
                    Icon(
                        painter = painterResource(id = 2131231874),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36 * scale, 40 * scale)
                            .padding(start = 4 * scale, top = 12 * scale, end = 16 * scale, bottom = 12 * scale)
                            .noRippleClickable {
                                openRadioListEntry(context)
                            },
                        tint = colorResource(id = R.color.white)
                    )
                }

                // The explicit cast repeats the is-check. The name can still be null, which the ?:
                // "" at the next call covers.
                val title =
                    if (radioId?.card is MapRadio)
                        (radioId.card as MapRadio).name
                    else
                        ""
                // weight(1f) gives the title all the column height left between the top row and
                // the control row.
                NBUIFontText(
                    title ?: "",
                    2132083166,
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(start = 16 * scale, top = 6 * scale, end = 12 * scale),
                    R.color.white
                )

                Row(modifier = Modifier.padding(bottom = 18 * scale)) {
                    // The alpha and the clickable flag use the same test, so at index 0 the button
                    // is dimmed to 0.5 and not clickable.
                    Icon(
                        painter = painterResource(id = 2131231976),
                        contentDescription = null,
                        modifier = Modifier
                            .size(54 * scale, 48 * scale)
                            .padding(start = 18 * scale, top = 12 * scale, end = 12 * scale, bottom = 12 * scale)
                            .alpha(if (indexOf > 0) 1f else 0.5f)
                            .clickable(indexOf > 0) {
                                onPrevClick()
                            },
                        tint = colorResource(id = R.color.white)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // While loading, the spinner replaces the play button, so no toggle can be
                    // sent until loading ends.
                    if (liveLoading == true) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(48 * scale)
                                .padding(10 * scale),
                            color = Color.White,
                            strokeWidth = 4.dp,
                            trackColor = Color.Transparent
                        )
                    } else {
                        Icon(
                            painter =
                            painterResource(
                                id =
                                if (mPlayingMapRadio && livePlayState == true) 2131231951
                                else 2131231961
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48 * scale)
                                .padding(10 * scale)
                                .noRippleClickable {
                                    // This toggles radioId, which may be the fallback first item
                                    // rather than a selection made by the user.
                                    togglePlayMapRadio(radioId)
                                },
                            tint = colorResource(id = R.color.white)
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // For a list of 3, index 2 disables next. For an empty list, 0 < -1 is false,
                    // so next is disabled.
                    Icon(
                        painter = painterResource(id = 2131231950),
                        contentDescription = null,
                        modifier = Modifier
                            .size(54 * scale, 48 * scale)
                            .padding(start = 12 * scale, top = 12 * scale, end = 18 * scale, bottom = 12 * scale)
                            .alpha(if (indexOf < radioCount - 1) 1f else 0.5f)
                            .clickable(indexOf < radioCount - 1) {
                                onNextClick()
                            },
                        tint = colorResource(id = R.color.white)
                    )
                }
            }
        }
    }

}

@Composable
fun RadioCardBackground(modifier: Modifier) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(id = 2131231234),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Image(
            painter = painterResource(id = 2131231235),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        val infiniteTransition = rememberInfiniteTransition()
        // Stays at 1 until 333ms, fades linearly to 0 by 667ms, holds 0 to 1000ms, then jumps back
        // to 1 on restart.
        val alpha1 by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                keyframes {
                    durationMillis = 1000
                    1.0f at 333
                    0.0f at 667
                },
                RepeatMode.Restart
            ),
            label = "alpha1"
        )
        Image(
            painter = painterResource(id = 2131231236),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(alpha1),
            contentScale = ContentScale.Crop
        )

        // Drops from 1 to 0 over the first 333ms, then climbs back to the target of 1 at 1000ms.
        // For example, it is about 0.5 at 667ms.
        val alpha by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                keyframes {
                    durationMillis = 1000
                    1.0f at 0
                    0.0f at 333
                },
                RepeatMode.Restart
            ),
            label = "alpha"
        )
        Image(
            painter = painterResource(id = 2131231235),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(alpha),
            contentScale = ContentScale.Crop
        )
    }
}


/**
 * The click event is reported only for a non-null item. togglePlay is still called with null and
 * the "click_map_radio" tag.
 */
private fun togglePlayMapRadio(news: News?) {
    AudioPodcastPlayer.togglePlay(news, "click_map_radio")
    if (news != null) {
        AudioPodcastEventTracker.reportClickAudio(news)
    }
}

/**
 * The end event is sent before playPrev, while currentEpisode still names the episode being left.
 * It is skipped when nothing is loaded.
 */
private fun onPrevClick() {
    if (AudioPodcastPlayList.currentEpisode != null) {
        AudioPodcastEventTracker.reportAudioEnd("click_prev")
    }
    AudioPodcastPlayer.playPrev(News.ContentType.SAFETY_MAP_RADIO)
}

/**
 * Same order as onPrevClick, with the "click_next" reason and playNext restricted to
 * SAFETY_MAP_RADIO content.
 */
private fun onNextClick() {
    if (AudioPodcastPlayList.currentEpisode != null) {
        AudioPodcastEventTracker.reportAudioEnd("click_next")
    }
    AudioPodcastPlayer.playNext(News.ContentType.SAFETY_MAP_RADIO)
}

/**
 * Uses an explicit intent with no flags, started from the composition's LocalContext.
 */
private fun openRadioList(context: Context) {
    context.startActivity(Intent(context, RadioListActivity::class.java))
}

/**
 * Starts the same activity with the same intent as openRadioList. It is reached from the arrow
 * icon rather than the text.
 */
private fun openRadioListEntry(context: Context) {
    context.startActivity(Intent(context, RadioListActivity::class.java))
}
