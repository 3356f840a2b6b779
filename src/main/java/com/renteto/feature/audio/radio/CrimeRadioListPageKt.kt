/*
 * Renders a paged list of radio cards from a view model's LiveData. Each card shows a name, a
 * collapsible description and a play control that depends on whether the card's item is the one
 * currently loading or playing. When the latest list result reports more items, a trailing list
 * item asks the view model for the next page as it scrolls into view. Collapsed descriptions use a
 * wrapped Android text view that truncates at three lines. Tapping the truncated text expands it
 * and writes the new state back into the card.
 */
package com.renteto.feature.audio.radio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.content.weather2.compose.Line
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.infra.ui.ThemeManager
import androidx.appcompat.R.styleable as AppCompatStyleable
import app.glide.ScreenUtils

/**
 * Nothing below the header is drawn until the view model has published a list result.
 */
@Composable
fun CrimeRadioListPage(
    viewModel: RadioViewModel
) {
    val context = LocalContext.current
    // observeAsState yields null until each LiveData emits, so loading and playing are compared
    // with == true further down and a null counts as false.
    val livePlayNews by viewModel.livePlayNews.observeAsState()
    val liveLoading by viewModel.liveLoading.observeAsState()
    val livePlayState by viewModel.livePlayState.observeAsState()
    val liveMapRadioListResult by viewModel.liveMapRadioListResult.observeAsState()
    // Converts the status bar height from pixels to dp so the header row starts just below the
    // status bar.
    val topPadding = with(LocalDensity.current) { ScreenUtils.getStatusBarHeight().toDp() }

    Column {
        Row(
            modifier = Modifier.padding(top = topPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = 2131231796),
                contentDescription = null,
                modifier = Modifier
                    .width(52.dp)
                    .height(44.dp)
                    .padding(16.dp, 12.dp, 16.dp, 12.dp)
                    .noRippleClickable { context.finishHostActivity() },
                tint = colorResource(id = 2131101614)
            )
            // The two equal-weight spacers centre the title between the icon and the row end.
            Spacer(modifier = Modifier.weight(1f))
            NBUIFontText(
                content = stringResource(id = 2132018495),
                font = R.style.AppTheme_Text_H3,
                modifier = Modifier.padding(vertical = 16.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // Matches the 52dp back icon width on the other side, so the title is centred on the
            // whole row and not just on the space after the icon.
            Spacer(modifier = Modifier.width(52.dp))
        }
        Line(
            color = colorResource(id = 2131100330),
            modifier = Modifier.fillMaxWidth()
        )

        liveMapRadioListResult?.let { result ->
            LazyColumn {
                // Every item gets the same loading and playing flags; RadioCard itself checks
                // whether the item is the current one.
                itemsIndexed(result.radioList) { _, news ->
                    RadioCard(
                        news = news,
                        loading = liveLoading == true,
                        playing = livePlayState == true,
                        playingNews = livePlayNews
                    )
                }
                if (result.hasMore) {
                    // Reaching the end of the list loads the next page
                    item {
                        // Keyed on Unit, so the fetch runs once each time this trailing item
                        // enters composition, which happens when the user scrolls to the list end.
                        LaunchedEffect(Unit) {
                            // The callback is empty, so the new page reaches the screen only
                            // through liveMapRadioListResult.
                            viewModel.fetchRadioList(result.offset) {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Unwraps context wrappers until it reaches an Activity and finishes it. For example, a theme
 * wrapper around an Activity takes one step through baseContext. A context that is not a
 * ContextWrapper throws IllegalStateException.
 */
private fun Context.finishHostActivity() {
    var curContext = this
    while (true) {
        if (curContext is ContextWrapper) {
            if (curContext is Activity) {
                curContext.finish()
                break
            } else {
                curContext = curContext.baseContext
            }
        } else {
            throw IllegalStateException(
                "Permissions should be called in the context of an Activity"
            )
        }
    }
}

/**
 * Hosts an EllipsisIconTextView inside Compose. Each nullable parameter left as null leaves the
 * view's current value for that property untouched.
 */
@SuppressLint("TextViewNBFontChecker")
@Composable
fun NBEllipsisIconText(
    content: CharSequence,
    @StyleRes textAppearanceId: Int? = null,
    modifier: Modifier = Modifier,
    @ColorRes textColor: Int = 2131101614,
    @ColorRes hintColor: Int? = null,
    hint: String? = null,
    textSize: Float? = null,
    maxLines: Int = Int.MAX_VALUE,
    ellipsize: TextUtils.TruncateAt? = null,
    gravity: Int = Gravity.START or Gravity.TOP,
    onCreated: ((NBUIFontTextView) -> Unit)? = null,
    onEllipsisClicked: (() -> Unit)? = null
) {
    // factory runs once per view, update runs again whenever the parameters change, and onReset
    // runs when a lazy list reuses the view for another item.
    AndroidView(
        factory = { context ->
            EllipsisIconTextView(context)
        },
        modifier = modifier,
        // Restore the default look when the view is reused
        onReset = { view: EllipsisIconTextView ->
            view.setTextColor(view.context.getColor(2131101614))
            view.setMaxLines(Int.MAX_VALUE)
            view.ellipsize = null
            view.gravity = Gravity.START or Gravity.TOP
        },
        update = { view: EllipsisIconTextView ->
            view.setMaxLines(maxLines)
            view.text = content
            textAppearanceId?.let {
                // setTextAppearance does not apply the font here, so the style's fontFamily string
                // is read and passed to setFont separately.
                view.setTextAppearance(it)
                val array = view.context.obtainStyledAttributes(it, AppCompatStyleable.TextAppearance)
                // the fontFamily attribute holds the font name
                array.getString(AppCompatStyleable.TextAppearance_android_fontFamily)?.let { font ->
                    view.setFont(font)
                }
                // The TypedArray from obtainStyledAttributes must be recycled once its values have
                // been read.
                array.recycle()
            }
            view.setTextColor(view.context.getColor(textColor))
            hint?.let {
                // Applied only when a hint is given, so a null hint keeps whatever the view
                // already holds.
                view.setGapToExpandHint(it)
            }
            hintColor?.let {
                view.setHintColor(it)
            }
            textSize?.let {
                view.textSize = it
            }
            ellipsize?.let {
                view.ellipsize = it
            }
            view.gravity = gravity

            view.setOnClickListener {
                if (view.isEllipsis()) {
                    onEllipsisClicked?.invoke()
                }
            }

            onCreated?.invoke(view)
        }
    )
}

/**
 * Draws nothing unless news.card is a MapRadio.
 */
@Composable
fun RadioCard(
    news: News,
    loading: Boolean,
    playing: Boolean,
    playingNews: News?
) {
    val card = news.card
    // When nothing is playing, this reduces to null == news.docid, which is true only if this
    // item's docid is also null.
    val isPlayingNews = playingNews?.docid == news.docid
    if (card is MapRadio) {
        // The initial value comes from card.expand, so a card that scrolls out of the lazy list
        // and back keeps its expanded state.
        var expand by remember { mutableStateOf(card.expand) }
        // Empty strings become null so a blank name or description renders nothing at all, and a
        // blank description also drops the 8dp spacer.
        val name = if (card.name.isNullOrEmpty()) null else card.name
        val des = if (card.description.isNullOrEmpty()) null else card.description
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 16.dp)
                        .padding(start = 16.dp)
                ) {
                    name?.let {
                        NBUIFontText(
                            content = it,
                            font = R.style.AppTheme_Text_H3,
                            modifier = Modifier.fillMaxWidth(),
                            ellipsize = TextUtils.TruncateAt.END
                        )
                    }

                    des?.let { item ->
                        Spacer(modifier = Modifier.height(8.dp))

                        // Expanded text has no line limit, and this branch offers no way to
                        // collapse it again.
                        if (expand) {
                            NBUIFontText(item, R.style.AppTheme_Text_SecondaryBody, Modifier.fillMaxWidth(), color = R.color.content_secondary)
                        } else {
                            NBEllipsisIconText(
                                content = item,
                                textAppearanceId = R.style.AppTheme_Text_SecondaryBody,
                                modifier = Modifier.fillMaxWidth(),
                                textColor = R.color.content_secondary,
                                hintColor = R.color.content_secondary,
                                hint = stringResource(id = 2132018936),
                                maxLines = 3,
                                ellipsize = TextUtils.TruncateAt.END,
                                onEllipsisClicked = {
                                    expand = !expand
                                    card.expand = expand
                                }
                            )
                        }
                    }
                }

                // Loading takes priority over playing. If this card is current and loading, a
                // spinner shows. If it is current and playing, an animation shows. Every other
                // case, including every card other than the current one, shows the play icon.
                if (isPlayingNews && loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 16.dp)
                            .size(32.dp),
                        color = colorResource(id = 2131101614),
                        strokeWidth = 4.dp,
                        trackColor = Color.Transparent
                    )
                } else if (isPlayingNews && playing) {
                    // The animation asset is chosen by night mode at composition time.
                    val previewRes = if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                        "audio-night.json"
                    } else {
                        "audio-light.json"
                    }
                    // The composition loads asynchronously from the assets folder and is null
                    // until it finishes.
                    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(previewRes))
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .padding(start = 24.dp, end = 16.dp)
                            .size(32.dp),
                        iterations = LottieConstants.IterateForever
                    )
                } else {
                    // Only the play icon is clickable, so the spinner and the animation cannot be
                    // tapped to toggle playback.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_audio_btn_play),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 24.dp, end = 16.dp)
                            .size(32.dp)
                            .noRippleClickable {
                                // Passes this card's item to the player with the
                                // "click_radio_list" source label.
                                AudioPodcastPlayer.togglePlay(news, "click_radio_list")
                            },
                        tint = colorResource(id = 2131101614)
                    )
                }
            }

            // Unlike the full-width line under the header, this divider is inset 16dp on each
            // side.
            Line(
                color = colorResource(id = 2131100330),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            )
        }
    }
}
