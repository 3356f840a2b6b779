/*
 * Draws a horizontal action bar with like, comment and share controls, each an icon beside a
 * one-line text, and forwards taps to optional callbacks without ripple feedback. BottomInfoItem2
 * holds the only local state, a flag set by like taps. It passes that flag with the caller's liked
 * value to LikeButton, which plays a Lottie animation while the flag is true and otherwise shows
 * the liked or unliked static icon.
 */
package com.renteto.feature.community.item.basicItem

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText

/**
 * Counts arrive as ready strings and are shown as given. A null onLikeClick makes the like area
 * ignore taps, while null comment or share callbacks make those taps do nothing.
 */
@Composable
fun BottomInfoItem2(
    like: String,
    liked: Boolean,
    onLikeClick: (() -> Unit)? = null,
    comment: String,
    onCommentClick: (() -> Unit)? = null,
    share: String,
    onShareClick: (() -> Unit)? = null,
) {
    // Drives LikeButton's animated argument. It starts false, so the static icon shows until the
    // first like tap. It survives recomposition, but a change in liked does not reset it.
    var isLiked by remember {
        mutableStateOf(false)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.noRippleClickable {
                if (onLikeClick != null) {
                    onLikeClick.invoke()
                    // Taken from liked as it was before the tap: with liked = false the flag
                    // becomes true and the animation plays; with liked = true it becomes false and
                    // the static icon returns.
                    isLiked = !liked
                }
            }
        ) {
            // Drawn first, so the centred count row that follows is layered over the 56 dp icon
            // box.
            LikeButton(liked, isLiked)
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leaves room for the like icon drawn underneath
                Spacer(modifier = Modifier.padding(start = 46.dp))
                NBUIFontText(
                    content = like,
                    color = 2131101614,
                    fontSize = 14f,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END
                )
            }
        }

        //评论按钮
        Row(
            modifier = Modifier
                .noRippleClickable {
                    onCommentClick?.invoke()
                }
                .padding(start = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24 dp comment icon is tinted with the same color resource as the text beside it.
            Image(
                painter = painterResource(2131231782),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(2131101614))
            )
            Spacer(modifier = Modifier.padding(start = 6.dp))
            NBUIFontText(
                content = comment,
                color = 2131101614,
                fontSize = 14f,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        }

        //分享按钮
        Row(
            modifier = Modifier
                .noRippleClickable {
                    onShareClick?.invoke()
                }
                .padding(start = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The share icon is 22 dp, slightly smaller than the comment icon.
            Image(
                painter = painterResource(2131232006),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(2131101614))
            )
            Spacer(modifier = Modifier.padding(start = 6.dp))
            NBUIFontText(
                content = share,
                color = 2131101614,
                fontSize = 14f,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
        }
    }

}

/**
 * liked only chooses which static image to show. animated decides whether the Lottie file is shown
 * instead.
 */
@Composable
fun LikeButton(liked: Boolean, animated: Boolean = false) {
    // The asset is loaded asynchronously, and the composition value stays null until loading
    // completes.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("like_lottie.json")
    )
    // Plays the whole composition once at 1.5x speed whenever animated becomes true. restartOnPlay
    // restarts it from the beginning instead of resuming it.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = animated,
        restartOnPlay = true,
        clipSpec = null,
        speed = 1.5f,
        iterations = 1
    )

    Box(
        modifier = Modifier.size(56.dp),
        contentAlignment = Alignment.Center
    ) {
        // The animation replaces the static icon for as long as animated stays true, so its last
        // frame remains on screen after playback ends.
        if (animated) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .size(56.dp),
                clipToCompositionBounds = false
            )
        } else {
            // 使用普通图片展示静态图标
            if (liked) {
                // 展示已点赞状态的图标
                Image(
                    painter = painterResource(2131231688),
                    contentDescription = "Like",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(2131101525))
                )
            } else {
                // 展示未点赞状态的图标
                Image(
                    painter = painterResource(2131231689),
                    contentDescription = "Like",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(2131101614))
                )
            }
        }
    }
}

/**
 * liked is true and the callbacks are empty. Because isLiked starts false, the preview shows the
 * static liked icon.
 */
@Preview
@Composable
fun PreviewBottomInfoItem2() {
    BottomInfoItem2(
        like = "123",
        liked = true,
        onLikeClick = {

        },
        comment = "456",
        onCommentClick = {

        },
        share = "Share",
        onShareClick = {

        }
    )
}
