/*
 * Builds a map popup panel for one scattered point: a header row with a risk-tinted icon, category
 * and close button, then the description, date and image, then a player area. The player area
 * depends on whether the view model's live news has the same non-null docid as the point's news.
 * If it does, a seekbar driven by the live position and duration seeks through the view model's
 * play control, next to a play/pause toggle. If it does not, a static card's play button hands the
 * news to the view model to start. CustomSeekbar keeps its own progress while dragged, and the
 * local Lottie wrappers let playback start from a given progress.
 */
package com.renteto.feature.map.compose

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.provider.Settings
import android.text.TextUtils
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.resetToBeginning
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.R
import com.renteto.feature.audio.toNews
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.map.SafetyMapViewModel
import com.renteto.feature.map.ScatteredPoint
import app.glide.ImageUrlHelper
import kotlin.math.abs

/**
 * Horizontal seekbar drawn on a Canvas. progress is expected in 0..1, and every value the gestures
 * produce is clamped to that range. The caller owns the real position: the bar only reports drag
 * start, each drag step and the final value, and it follows progress again once released.
 */
@Composable
fun CustomSeekbar(
    modifier: Modifier,
    progress: Float,
    onDragStart: (Float) -> Unit = {},
    onDragEnd: (Float) -> Unit = {},
    onDrag: (Float) -> Unit = {},
) {
    // Local copy of the progress so the thumb can move under the finger before the caller's
    // progress catches up.
    var currentProgress by remember { mutableFloatStateOf(progress) }
    // True between drag start and drag end or cancel. It also switches the thumb to its larger
    // radius.
    var barPressed by remember { mutableStateOf(false) }

    // Follow the external progress unless the bar is being dragged
    if (!barPressed) {
        // Assigning during composition keeps the bar in sync with each new progress. While
        // dragging, this is skipped so the thumb does not jump back to the stale external value.
        currentProgress = progress
    }

    // Animates the thumb radius between 10dp and 15dp, converted to pixels, so pressing grows the
    // thumb smoothly.
    val thumbRadius by animateFloatAsState(
        targetValue = with(LocalDensity.current) { (if (barPressed) 15.dp else 10.dp).toPx() },
        label = ""
    )
    val strokeWidth = 1.dp

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The pointerInput blocks come after padding, so size inside them is the padded inner
        // area, the same width the lines are drawn across.
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(10.dp)
                .pointerInput(Unit) {
                    // Drag position x is mapped to a fraction of the width and clamped. With width
                    // 300px, x 150 gives 0.5, x -20 gives 0 and x 400 gives 1.
                    detectDragGestures(
                        onDragStart = {
                            barPressed = true
                            onDragStart(currentProgress)
                        },
                        onDragEnd = {
                            barPressed = false
                            onDragEnd(currentProgress)
                        },
                        onDragCancel = {
                            barPressed = false
                            onDragEnd(currentProgress)
                        },
                        onDrag = { change, _ ->
                            val x = change.position.x
                            currentProgress = if (x < 0f) 0f else if (x > size.width) 1f else x / size.width
                            onDrag(currentProgress)
                        }
                    )
                }
                .pointerInput(Unit) {
                    // A tap jumps straight to the tapped fraction and reports it through
                    // onDragEnd, so callers seek on both taps and drag releases through one
                    // callback.
                    detectTapGestures(
                        onTap = { offset ->
                            currentProgress = (offset.x / size.width).coerceIn(0f, 1f)
                            onDragEnd(currentProgress)
                            barPressed = false
                        }
                    )
                }
        ) {
            // Background line
            drawLine(
                color = Color.LightGray.copy(alpha = 0.5f),
                start = Offset(0f, size.height / 2),
                end = Offset(size.width, size.height / 2),
                strokeWidth = strokeWidth.toPx()
            )

            // Progress line
            drawLine(
                color = Color.Red,
                start = Offset(0f, size.height / 2),
                end = Offset(size.width * currentProgress, size.height / 2),
                strokeWidth = strokeWidth.toPx() * 1.5f
            )

            // Draggable thumb
            drawCircle(
                color = Color.Red,
                radius = thumbRadius,
                center = Offset(size.width * currentProgress, size.height / 2)
            )
        }
    }
}

/**
 * Returns a LottieAnimationState whose value is the current frame progress. Unlike a plain
 * play-from-start call, each animate run begins at the given progress. The animatable is
 * remembered, so its progress and iteration survive recompositions and relaunches of the effect.
 */
@Composable
@SuppressLint("RestrictedApi")
fun animateLottieCompositionAsState(
    progress: Float,
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    clipSpec: LottieClipSpec? = null,
    speed: Float = 1f,
    iterations: Int = 1,
    cancellationBehavior: LottieCancellationBehavior = LottieCancellationBehavior.Immediately,
    ignoreSystemAnimatorScale: Boolean = false,
): LottieAnimationState {
    require(iterations > 0) { "Iterations must be a positive number (${iterations})." }

    // abs(speed) exceeds Float.MAX_VALUE only for infinities, and a comparison with NaN is false,
    // so both infinite and NaN speeds are rejected.
    require(abs(speed) <= Float.MAX_VALUE) { "Speed must be a finite number. It is ${speed}." }

    val lottieAnimatable = rememberLottieAnimatable()
    // Holds the isPlaying value from the previous effect run, so a change from paused to playing
    // can be detected.
    var prevIsPlaying by remember { mutableStateOf(isPlaying) }

    val actualSpeed = if (ignoreSystemAnimatorScale) {
        speed
    } else {
        val context = LocalContext.current
        // Reads the device animator duration scale, defaulting to 1 when it is not set.
        val systemAnimatorDurationScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        // Dividing by the scale cancels the system setting. With scale 0.5 and speed 1, the
        // animation runs at 2 and then at the system's half duration, which nets to the normal
        // pace.
        speed / systemAnimatorDurationScale
    }

    // Relaunches whenever one of these keys changes, which cancels the running animate. progress
    // is not a key, so a new progress alone does not restart playback.
    LaunchedEffect(composition, isPlaying, clipSpec, actualSpeed, iterations) {
        // Only a false-to-true change of isPlaying with restartOnPlay set rewinds. Relaunches
        // caused by other keys keep the current position.
        if (isPlaying && !prevIsPlaying && restartOnPlay) {
            lottieAnimatable.resetToBeginning()
        }
        // Updated before the early return, so a pause is recorded and the next play counts as a
        // restart.
        prevIsPlaying = isPlaying
        // When paused, nothing is animated and the animatable stays on the frame it reached.
        if (!isPlaying) return@LaunchedEffect
        // Start from the given progress instead of the clip's default start
        lottieAnimatable.animate(
            composition,
            iteration = lottieAnimatable.iteration,
            iterations = iterations,
            speed = actualSpeed,
            clipSpec = clipSpec,
            initialProgress = progress,
            continueFromPreviousAnimate = false,
            cancellationBehavior = cancellationBehavior,
        )
    }

    // The animatable itself is returned, and callers read its progress through the state
    // interface.
    return lottieAnimatable
}

/**
 * Draws a Lottie composition through the progress-aware animation state above. The other
 * parameters go unchanged to the library composable, while cancellation behavior and system scale
 * handling keep their defaults.
 */
@Composable
fun LottieAnimation(
    progress: Float,
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    clipSpec: LottieClipSpec? = null,
    speed: Float = 1f,
    iterations: Int = 1,
    outlineMasksAndMattes: Boolean = false,
    applyOpacityToLayers: Boolean = false,
    enableMergePaths: Boolean = false,
    renderMode: RenderMode = RenderMode.AUTOMATIC,
    maintainOriginalImageBounds: Boolean = false,
    dynamicProperties: LottieDynamicProperties? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    clipToCompositionBounds: Boolean = true,
) {
    // The arguments are positional and must match the order of animateLottieCompositionAsState's
    // parameters, with speed before iterations.
    val renderProgress by animateLottieCompositionAsState(
        progress,
        composition,
        isPlaying,
        restartOnPlay,
        clipSpec,
        speed,
        iterations,
    )
    // Reading renderProgress inside the lambda means this function does not read the state during
    // composition. The read happens whenever the library invokes the lambda.
    com.airbnb.lottie.compose.LottieAnimation(
        composition,
        { renderProgress },
        modifier,
        outlineMasksAndMattes = outlineMasksAndMattes,
        applyOpacityToLayers = applyOpacityToLayers,
        enableMergePaths = enableMergePaths,
        renderMode = renderMode,
        maintainOriginalImageBounds = maintainOriginalImageBounds,
        dynamicProperties = dynamicProperties,
        alignment = alignment,
        contentScale = contentScale,
        clipToCompositionBounds = clipToCompositionBounds,
    )
}

/**
 * scatteredPoint supplies the header, image and the news used for playback. onClose is called only
 * by the close icon.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MapRadioPage(
    scatteredPoint: ScatteredPoint,
    lazyBackToTop: Boolean,
    viewModel: SafetyMapViewModel,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // These five flows drive the player area. Any emission recomposes the page with the new
    // values.
    val liveNews by viewModel.livePlayNews.collectAsState()
    val liveLoading by viewModel.liveLoading.collectAsState()
    val livePlayState by viewModel.livePlayState.collectAsState()
    val liveDuration by viewModel.livePlayDuration.collectAsState()
    val livePosition by viewModel.livePlayPosition.collectAsState()

    val curNews = scatteredPoint.toNews()
    // Both docids must be equal and non-null. When neither side has news, both are null and equal,
    // but the second check keeps this false.
    val hasLiveNews = liveNews?.docid == curNews?.docid && liveNews?.docid != null

    // Gives the whole panel an empty click handler through noRippleClickable.
    Column(
        modifier = Modifier.noRippleClickable { }
    ) {
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Looks up a tint color by risk level only when the level is a valid index. Otherwise
            // the icon is drawn untinted.
            val riskColorRes = if (scatteredPoint.riskLevel in viewModel.riskColorResList.indices) {
                viewModel.riskColorResList[scatteredPoint.riskLevel]
            } else {
                null
            }

            // Icon tinted with the risk level color
            GlideImage(
                model = ImageUrlHelper.getImageUrl(8, scatteredPoint.markIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp)
                    .size(16.dp),
                colorFilter = riskColorRes?.let { ColorFilter.tint(colorResource(it)) }
            )

            NBUIFontText(
                content = scatteredPoint.category,
                font = 2132083166,
                fontSize = 20f,
                maxLines = 1
            )

            Spacer(modifier = Modifier.weight(1f))

            // Close button
            Icon(
                painter = painterResource(2131231829),
                contentDescription = null,
                modifier = Modifier
                    .width(44.dp)
                    .height(26.dp)
                    .padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 7.dp)
                    .noRippleClickable { onClose() },
                tint = colorResource(2131101617)
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 7.dp, bottom = 16.dp)
                .height(72.dp)
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The elvis fallback evaluates to an empty string, so a missing description shows
                // no text.
                NBUIFontText(
                    content = scatteredPoint.desc ?: Unit.let { "" }.toString(),
                    font = 2132083159,
                    modifier = Modifier.weight(1f).padding(top = 5.dp),
                    maxLines = 2,
                    ellipsize = TextUtils.TruncateAt.END
                )

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(2131231808),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(16.dp),
                        tint = colorResource(2131101626)
                    )
                    NBUIFontText(
                        content = scatteredPoint.date,
                        font = 2132083159,
                        color = 2131101626,
                        maxLines = 1
                    )
                }
            }

            // The same placeholder drawable is shown while loading and when loading fails.
            GlideImage(
                model = ImageUrlHelper.getImageUrl(3, scatteredPoint.image),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp, end = 16.dp)
                    .size(72.dp)
                    .clip(RoundedCornerShape(18.dp)),
                loading = placeholder(2131232404),
                failure = placeholder(2131232404)
            )
        }

        // The player controls sit in a single lazy item, so that item's composition scope owns the
        // remembered Lottie composition and context.
        LazyColumn {
            item {
                // Captured here so the play button's click handler can pass it to playNews.
                val itemContext = LocalContext.current
                // Loaded from assets and shared by both the live play/pause button and the static
                // card's play button.
                val playStopComposition by rememberLottieComposition(
                    LottieCompositionSpec.Asset("lu/animation/ic_play_stop.json")
                )

                HorizontalDivider()
                if (hasLiveNews) {
                    // Position is divided by the duration, or by 1 when the duration is not
                    // positive, which avoids dividing by zero. Position 30000 with duration 120000
                    // gives 0.25, and releasing there seeks to 0.25 * 120000 = 30000.
                    CustomSeekbar(
                        modifier = Modifier.fillMaxWidth().height(50.dp).padding(start = 8.dp, end= 8.dp),
                        progress = livePosition.toFloat() / (liveDuration.takeIf { it > 0 } ?: 1),
                        onDragStart = {},
                        onDragEnd = { progress ->
                            viewModel.livePlayControl.seekTo((progress * liveDuration).toLong())
                        },
                        onDrag = { progress -> }
                    )

                    // Play/Pause button
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .clickable {
                                // Play state changes only through the view model's control. The
                                // icon below follows livePlayState rather than local state.
                                viewModel.livePlayControl.togglePlayPause()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // While the live stream is loading, a spinner takes the place of the
                        // play/pause animation.
                        if (liveLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.Red,
                                strokeWidth = 3.dp
                            )
                        } else {
                            // Loops the animation while livePlayState is true. On pause it freezes
                            // on the current frame, and with restartOnPlay left at its default,
                            // resuming starts it from the beginning.
                            LottieAnimation(
                                progress = 0f,
                                composition = playStopComposition,
                                modifier = Modifier.size(30.dp),
                                isPlaying = livePlayState,
                                iterations = Int.MAX_VALUE
                            )
                        }
                    }
                } else {
                    // Shown when this point's news is not the one playing. It is a static card
                    // whose seekbar stays at 0 and whose time labels read 00:00.
                    Box(
                        modifier = Modifier
                            .padding(20.dp)
                            .fillParentMaxWidth()
                            .aspectRatio(2.8f)
                            .fillMaxSize()
                            .padding(horizontal = 20.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xFFFFF9F9))
                    ) {
                        // Left
                        Row(
                            modifier = Modifier.align(Alignment.CenterStart)
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(94.dp)
                                    .padding(horizontal = 20.dp)
                                    .clip(RoundedCornerShape(15.dp))
                            ) {
                                // If no image URL is produced, the branch below draws a plain gray
                                // box instead of calling Glide.
                                val model = ImageUrlHelper.getImageUrl(3, scatteredPoint.image)
                                if (model != null) {
                                    GlideImage(
                                        model = model,
                                        contentDescription = null,
                                        contentScale = ContentScale.Crop,
                                        modifier = Modifier.fillMaxSize()
                                    )
                                } else {
                                    Box(modifier = Modifier.fillMaxSize().background(Color.LightGray))
                                }
                            }
                            Column(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // minLines and maxLines both set to 2 keep the title block the
                                // same height whether the title is short or long.
                                Text(
                                    text = curNews?.title.orEmpty(),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 5.dp),
                                    style = TextStyle(
                                        fontSize = 17.sp,
                                        lineHeight = 15.sp,
                                        color = Color.DarkGray,
                                    ),
                                    maxLines = 2,
                                    minLines = 2,
                                    overflow = TextOverflow.Ellipsis
                                )
                                // Placeholder bar fixed at 0 with empty callbacks. Dragging moves
                                // it only while the finger is down, and it snaps back to 0 on
                                // release.
                                CustomSeekbar(
                                    modifier = Modifier
                                        .fillParentMaxWidth()
                                        .height(25.dp),
                                    progress = 0f,
                                    onDragStart = {},
                                    onDragEnd = {},
                                )
                                // Two equal-weight labels around an equal-weight spacer put the
                                // start time at the left edge and the end time at the right.
                                Row(
                                    modifier = Modifier
                                        .fillParentMaxWidth()
                                        .padding(horizontal = 1.dp),
                                ) {
                                    Text(
                                        text = "00:00",
                                        modifier = Modifier.weight(1f),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            lineHeight = 16.sp,
                                            color = Color(0xFFC9B3B3)
                                        )
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    Text(
                                        text = "00:00",
                                        modifier = Modifier.weight(1f),
                                        style = TextStyle(
                                            fontSize = 12.sp,
                                            lineHeight = 16.sp,
                                            color = Color(0xFFC9B3B3)
                                        ),
                                        textAlign = TextAlign.End
                                    )
                                }
                            }
                        }

                        // Play Button
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 8.dp)
                                .size(60.dp)
                                .noRippleClickable {
                                    // Starts playback only when the point converts to news. A
                                    // point without news does nothing when tapped.
                                    curNews?.let { viewModel.playNews(itemContext, it, scatteredPoint) }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // This card is shown only when hasLiveNews is false, so isPlaying here
                            // is always true and the icon loops for as long as the card is
                            // visible.
                            LottieAnimation(
                                progress = 0f,
                                composition = playStopComposition,
                                modifier = Modifier.size(60.dp),
                                isPlaying = !hasLiveNews,
                                clipSpec = LottieClipSpec.Progress(0f, 1f),
                                iterations = Int.MAX_VALUE
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The default font family is built from an asset whose path comes from a string resource, and is
 * created on each call that uses the default.
 */
@Composable
fun MarqueeText(
    fontSize: TextUnit = 14.sp,
    fontFamily: FontFamily = FontFamily(
        Typeface.createFromAsset(
            LocalContext.current.assets,
            LocalContext.current.getString(R.string.infeed_label_font)
        )
    ),
    color: Color = colorResource(2131101614),
    text: String,
    modifier: Modifier = Modifier,
    velocity: Int = 50,
) {
    // softWrap false with visible overflow keeps the text on one line wider than its box, which
    // basicMarquee then scrolls indefinitely at velocity dp per second.
    Text(
        text = text,
        modifier = modifier.basicMarquee(iterations = Int.MAX_VALUE, velocity = velocity.dp),
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily,
        overflow = TextOverflow.Visible,
        softWrap = false
    )
}
