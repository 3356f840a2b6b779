/*
 * Shows a post's images in a horizontal pager whose height follows the first image's aspect ratio.
 * When there is more than one image, it adds a page-count badge, a row of dots and a one-time hand
 * guide. The guide is gated by a stored boolean preference. It moves a hand icon left while
 * scrolling the pager by the same step, then reverses both and stores false so the guide does not
 * run again. The icon's offset state and the pager's scroll are changed together in each frame so
 * the hand appears to drag the page.
 */
package com.renteto.feature.community.item.basicItem


import com.renteto.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.data.community.Image
import app.work3.DisplayUtils
import app.glide.ImageUrlHelper
import app.util.PreferenceStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun MultipleImagesItem(imageList: List<Image>) {
    // The ratio block below reads imageList[0], so the list must hold at least one image.
    val pagerState = rememberPagerState { imageList.size }

    // Computed from the first image and recomputed when a different list is passed; every page
    // shares this ratio.
    val aspectRatio = remember(imageList) {
        val first = imageList[0]
        // A missing or non-positive width or height falls back to 0.75 instead of dividing by zero
        // or producing a negative ratio.
        val ratio = if (first.width > 0 && first.height > 0) {
            first.width.toFloat() / first.height
        } else {
            0.75f
        }
        // The ratio is width over height. For example, 4000x1000 gives 4.0, which is clamped to
        // 16/9 (about 1.78), and 1000x2000 gives 0.5, which is raised to 0.75.
        ratio.coerceIn(0.75f, 16f / 9f)
    }

    // The preference is read once, when this item enters composition, and defaults to true, so the
    // guide shows until the effect below writes false.
    val showHandAnimation = remember {
        mutableStateOf(
            PreferenceStore.getBoolean(
                KEY_SHOW_ANI,
                true
            )
        )
    }
    // This is the hand icon's horizontal shift in pixels. It starts at 0, so the icon first sits
    // at its CenterEnd position.
    val handSwipeOffsetX = remember { mutableFloatStateOf(0f) }

    // indicatorPadding uses integer division: a width of 1080 gives 36, and horizontalPadding is
    // then 72.
    val containerWidth      = DisplayUtils.getScreenWidth()
    val indicatorPadding    = containerWidth / 30
    val circleIndicatorSize = 6.dp
    val selectedDotSize     = 10.dp
    val handDrawableSizeDp  = 90.dp
    val horizontalPadding   = indicatorPadding * 2
    // The travel is the width minus both paddings minus the hand's size in pixels. With a width of
    // 1080 and 90dp equal to 270px, it is 1080 - 72 - 270 = 738, or 24.6 per frame over 30 frames.
    val handAnimationDistance = (containerWidth - horizontalPadding - DisplayUtils.dpToPx(
        handDrawableSizeDp.value.toInt()
    )).toFloat()
    // With a single image, the badge, dots and hand are not drawn, and the effect also does
    // nothing.
    val showIndicator = imageList.size > 1

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .aspectRatio(aspectRatio)
                    .fillMaxWidth()
            ) { page ->
                GlideImage(
                    model = ImageUrlHelper.getImageUrl(
                        12,
                        imageList[page].url
                    ),
                    contentDescription = null,
                    loading = placeholder(R.drawable.placeholder_image),
                    failure = placeholder(R.drawable.placeholder_image),
                    modifier = Modifier.fillMaxSize()
                )
            }

            if (showIndicator) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp, bottom = 12.dp)
                        .align(Alignment.BottomEnd)
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                colorResource(id = R.color.community_image_count_background),
                                RoundedCornerShape(50)
                            )
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                    ) {
                        // currentPage is zero-based, so the first page reads 1/N. The text updates
                        // as the pager settles on a new page.
                        Text(
                            text = "${pagerState.currentPage + 1}/${imageList.size}",
                            color = colorResource(id = android.R.color.white),
                            fontSize = 14.sp
                        )
                    }
                }

                // The icon disappears once the effect sets this flag to false.
                if (showHandAnimation.value) {
                    androidx.compose.foundation.Image(
                        painter = painterResource(id = R.drawable.guide_hand),
                        contentDescription = "Hand Guide",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(handDrawableSizeDp)
                            .offset {
                                // The float offset is truncated and then shifted left by
                                // indicatorPadding, so with a width of 1080 the icon starts at x =
                                // -36.
                                IntOffset((handSwipeOffsetX.floatValue.toInt() - indicatorPadding).toInt(), 0)
                            },
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
        }

        if (showIndicator) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each image gets one dot. The selected dot is a 10x6dp pill, and the rest are 6dp
                // circles.
                repeat(imageList.size) { index ->
                    val isSelected = (pagerState.currentPage == index)
                    if (isSelected) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .height(circleIndicatorSize)
                                .width(selectedDotSize)
                                .background(
                                    colorResource(id = R.color.community_image_detail_page_indicator_selected),
                                    RoundedCornerShape(50)
                                )
                        )
                    } else {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .size(circleIndicatorSize)
                                .background(
                                    colorResource(id = R.color.community_image_detail_page_indicator_unselected),
                                    CircleShape
                                )
                        )
                    }
                }
            }
        }
    }

    // Hand guide: nudges the pager left and back, then turns itself off via the preference.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once when the item enters composition and does not
        // restart when a new imageList arrives.
        if (showHandAnimation.value && imageList.size > 1) {
            delay(500)
            val totalFrames   = 30
            val frameDelayMs  = 8L
            // Each frame moves the hand left and scrolls the pager forward by the same amount.
            // Thirty frames with 8 ms delays take at least 240 ms.
            for (i in 0 until totalFrames) {
                // If the item leaves composition, the effect stops here before the preference is
                // written, so the guide shows again next time.
                if (!isActive) return@LaunchedEffect
                handSwipeOffsetX.floatValue = handSwipeOffsetX.floatValue - (handAnimationDistance / totalFrames)
                pagerState.scrollBy(handAnimationDistance / totalFrames)
                delay(frameDelayMs)
            }
            delay(400)
            // The reverse pass uses the same step count and size, adding the steps back to return
            // the hand offset to 0 and scrolling the pager back.
            for (i in 0 until totalFrames) {
                if (!isActive) return@LaunchedEffect
                handSwipeOffsetX.floatValue = handSwipeOffsetX.floatValue + (handAnimationDistance / totalFrames)
                pagerState.scrollBy(-handAnimationDistance / totalFrames)
                delay(8L)
            }
            delay(300)
            showHandAnimation.value = false

            // Animating to the current page snaps away any fractional scroll left by the float
            // steps.
            pagerState.animateScrollToPage(pagerState.currentPage)
            // False is stored only after the full sequence completes.
            PreferenceStore.putBoolean(KEY_SHOW_ANI, false)
        }
    }
}

/**
 * The same key is used both to read the flag and to clear it after the guide runs.
 */
private const val KEY_SHOW_ANI = "community_show_image_scroll_animation"
