/*
 * Builds the community feed's "create post" entry point as Compose UI and routes a tap on it to
 * the post editor. CommunityPostView and PostHeader are two layouts of the same avatar, name,
 * placeholder and two icons, and each reports a tap through its postClick lambda.
 * CommunityPostView animates its placeholder through TypingPlaceholderText, while PostHeader shows
 * the placeholder as static text. postButtonClick is the usual target for that lambda. It sends
 * guest accounts to a login screen and everyone else to CommunityPostActivity, which opens through
 * a result launcher when one is given and through startActivity otherwise.
 */
package com.renteto.feature.community.item

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glide.ImageUrlHelper
import app.source.SourcePage
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.community.post.CommunityPostActivity
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import kotlinx.coroutines.delay

/**
 * The click handler sits on the outer Column, so a tap anywhere, including the gray pill, either
 * icon or the divider, calls postClick. The icons have no handlers of their own.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommunityPostView(
    profileName: String,
    profileIcon: String,
    postPlaceHolder: String,
    postClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { postClick() }
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is 34dp inside a 36dp box, which leaves a 1dp ring where the border
            // shows. RoundedCornerShape(50) means 50 percent corners, so both the border and the
            // clip are circles.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .border(1.dp, colorResource(R.color.color_d0d0d0), RoundedCornerShape(50))
            ) {
                GlideImage(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(50))
                        .align(Alignment.Center),
                    model = ImageUrlHelper.getImageUrl(3, profileIcon),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

            }
            Spacer(modifier = Modifier.width(6.dp))
            // The name is drawn bold at 16f and cut with an ellipsis at the end when it runs too
            // long.
            NBUIFontText(
                profileName,
                R.style.font_bold,
                Modifier.wrapContentWidth(),
                R.color.color_333333,
                16f,
                1,
                TextUtils.TruncateAt.END
            )
        }
        // Modifier order sets the geometry here. The outer padding comes first, so height(64.dp)
        // applies only to the pill, and the row takes 64 + 14 = 78dp of height. The clip and
        // background then paint just the 64dp pill. The last padding insets the text and icons
        // 12dp inside the gray area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(bottom = 14.dp)
                .height(64.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(colorResource(R.color.color_f0f0f0))
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the typing text all the width left after the two 28dp icons and the
            // 10dp spacer, which is 66dp.
            Box(modifier = Modifier.weight(1f)) {
                TypingPlaceholderText(
                    text = postPlaceHolder
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_post_share),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = colorResource(R.color.icon)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Icon(
                painter = painterResource(R.drawable.ic_post_like),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = colorResource(R.color.icon)
            )
        }
        // A 1dp divider in the same color as the pill marks the bottom edge of the entry.
        Divider(
            color = colorResource(R.color.color_f0f0f0),
            thickness = 1.dp
        )
    }
}

/**
 * Unlike CommunityPostView, only the top Row is clickable here, so taps on the divider do nothing.
 * The placeholder is static gray text under the name, and the divider uses the darker d0d0d0
 * color.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostHeader(
    profileName: String,
    profileIcon: String,
    postPlaceHolder: String,
    postClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 14.dp)
                .noRippleClickable { postClick() }
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .border(1.dp, colorResource(R.color.color_d0d0d0), RoundedCornerShape(50))
            ) {
                GlideImage(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(50))
                        .align(Alignment.Center),
                    model = ImageUrlHelper.getImageUrl(3, profileIcon),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

            }
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) makes the name-and-placeholder column fill the free width, which pushes
            // both icons to the row's end.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
            ) {
                NBUIFontText(
                    profileName,
                    R.style.font_bold,
                    Modifier.wrapContentWidth(),
                    R.color.color_333333,
                    16f,
                    1,
                    TextUtils.TruncateAt.END
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = postPlaceHolder,
                    color = colorResource(R.color.color_999999),
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Icon(
                painter = painterResource(R.drawable.ic_post_share),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterVertically),
                tint = colorResource(R.color.icon)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Icon(
                painter = painterResource(R.drawable.ic_post_like),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterVertically),
                tint = colorResource(R.color.icon)
            )
        }
        Divider(
            color = colorResource(R.color.color_d0d0d0),
            thickness = 1.dp
        )
    }
}

/**
 * Both previews pass an empty icon string and a click lambda that does nothing.
 */
@Composable
fun PreviewCommunityPostView() {
    CommunityPostView("Sample User", "", "Share your thoughts...") {}
}

@Composable
fun PreviewPostHeader() {
    PostHeader("Sample User", "", "Share your thoughts...") {}
}


/**
 * Shows text as though it were being typed, with a blinking "|" cursor after it. speed is the
 * delay in milliseconds between characters.
 */
@Composable
fun TypingPlaceholderText(
    text: String,
    speed: Long = 80L
) {
    // Both values are held with remember, so they survive recomposition. Typing starts from an
    // empty string.
    var displayedText by remember { mutableStateOf("") }
    var showCursor by remember { mutableStateOf(true) }
    // Reveals the text one character at a time
    LaunchedEffect(text) {
        for (i in 1..text.length) {
            displayedText = text.substring(0, i)
            delay(speed)
        }
    }
    // Blinks the cursor
    LaunchedEffect(Unit) {
        // The loop only stops when the composable leaves composition and its coroutine is
        // cancelled. The cursor is visible for 500ms, then hidden for 500ms. Because the key is
        // Unit, a change of text does not restart the blink.
        while (true) {
            showCursor = !showCursor
            delay(500)
        }
    }
    Text(
        text = displayedText + if (showCursor) "|" else "",
        color = colorResource(R.color.color_bbbbbb),
        fontSize = 14.sp,
        lineHeight = 16.sp
    )
}

/**
 * Opens the post editor, or a login prompt for guests. source and draft go to
 * CommunityPostActivity.getIntent, and loginActionSrc is used only for the login path.
 */
fun postButtonClick(
    context: Context, launcher: ActivityResultLauncher<Intent>?, source: String,
    loginActionSrc: SourcePage, draft: UgcCommunityPostDraft? = null
) {
    // A guest account never reaches the editor. It gets the new-login flow with the create-post
    // sign-in message and the BOTTOM show type.
    if (GlobalDataCache.getInstance().activeAccount.isGuestAccount) {
        context.startActivity(
            IntentBuilder.buildNewLogin(
                LastAccountTypeRepository.getLastAccountType(),
                R.string.sign_in_prompt_create_post, null,
                loginActionSrc.sourceValue,
                false,
                SelectLoginChannelFragment.ShowType.BOTTOM
            )
        )
    } else {
        // With a launcher, the editor's result comes back through the launcher's callback. The
        // null second argument passes no launch options.
        if (launcher != null) {
            launcher.launch(
                CommunityPostActivity.getIntent(
                    context,
                    source,
                    draft,
                    false
                ),
                null
            )
        } else {
            // Without a launcher, the editor opens with a plain startActivity and getIntent is
            // called with true instead of false, so nothing is returned to this caller.
            context.startActivity(
                CommunityPostActivity.getIntent(
                    context,
                    source,
                    draft,
                    true
                )
            )
        }
    }
}
