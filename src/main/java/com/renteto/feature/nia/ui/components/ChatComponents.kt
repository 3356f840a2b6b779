/*
 * Builds the Compose pieces of a chat screen: hint and prompt rows, news and reaction cards, user
 * and assistant message bubbles, welcome headers, send and stop buttons, article follow-up panels
 * and a three-ball loading animation. Most pieces hold no state of their own. They report taps
 * through onClick lambdas, so the caller decides what a tap does. The two article follow-up panels
 * are the exception: each collects viewState from a NiaViewModel, asks it for options once on
 * first composition, and renders whatever options arrive. AiMessage sends each compose tool call,
 * by name, either to a local card or to FunctionRegistry. Space is the spacing helper used
 * throughout.
 */
package com.renteto.feature.nia.ui.components

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat2.ChatMessage
import app.chat2.ToolKind
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.nia.functions.isDarkMode
import com.renteto.feature.nia.functions.ui.ArticleDeepDive
import com.renteto.feature.nia.functions.ui.ArticleWithFollowUp
import com.renteto.feature.nia.functions.ui.TopicCard
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.R
import kotlinx.coroutines.delay
import belriro.FunctionRegistry
import app.util.TimeFormatter

/**
 * Splits prompts into two rows by character count with splitListIntoBalancedRows. Both rows sit
 * inside one LazyRow item, so they scroll sideways together as a block after a 16dp leading
 * spacer. Each prompt passes its own text to onClick when tapped.
 */
@Composable
fun SettingHintMessage(
    title: String = "",
    prompts: List<String> = emptyList(),
    onClick: (String) -> Unit
) {
    // The split runs again on every recomposition. An empty prompts list gives two empty rows, so
    // only the title and spacing are shown.
    val (firstRow, secondRow) = splitListIntoBalancedRows(prompts)
    Column {
        NBUIFontText(
            content = title,
            font = R.style.NBUI_Font_Body2,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = R.color.nbui_subscript_on_dark
        )
        Space(12.dp)
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
            item {
                Column {
                    Row {
                        firstRow.forEach { item ->
                            NBUIFontText(
                                content = item,
                                font = R.style.NBUI_Font_Body2,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .noRippleClickable { onClick(item) },
                                color = R.color.nbui_text_on_dark
                            )
                        }
                    }
                    Row {
                        secondRow.forEach { item ->
                            NBUIFontText(
                                content = item,
                                font = R.style.NBUI_Font_Body2,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .noRippleClickable { onClick(item) },
                                color = R.color.nbui_text_on_dark
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Unlike SettingHintMessage, each prompt here is its own LazyRow item in a single line. Each one
 * is capped at the screen width, so a long prompt wraps instead of growing wider than the screen.
 */
@Composable
fun SearchHintMessage(
    title: String = "",
    prompts: List<String> = emptyList(),
    onClick: (String) -> Unit
) {
    // screenWidthDp is already in dp, so turning it into a Float and back with .dp keeps the cap
    // in the same unit; for example, 360 becomes 360.dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    Column {
        NBUIFontText(
            content = title,
            font = R.style.NBUI_Font_Body2,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = R.color.nbui_subscript_on_dark,
        )
        Space(12.dp)
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
            itemsIndexed(prompts) { _, item ->
                NBUIFontText(
                    content = item,
                    font = R.style.NBUI_Font_Body2,
                    modifier = Modifier
                        .widthIn(max = screenWidth.dp)
                        .padding(end = 8.dp)
                        .noRippleClickable { onClick(item) },
                    color = R.color.nbui_text_on_dark
                )
            }
        }
    }
}

/**
 * Plain body text in the secondary color, with no click handling.
 */
@Composable
fun HintText(
    hint: String
) {
    NBUIFontText(
        content = hint,
        font = R.style.NBUI_Font_Body2,
        modifier = Modifier,
        color = R.color.nbui_dark_text_secondary,
    )
}

// 分割 List<String> 为 first 和 second 行，并长度尽量均衡
fun splitListIntoBalancedRows(items: List<String>): Pair<List<String>, List<String>> {
    // 计算所有字符串的总长度
    val totalLength = items.sumOf { it.length }
    // Items are placed greedily in input order. Each item goes into the first row only if that row
    // would stay at or under half the total length; otherwise it goes into the second row. Because
    // of this, a later short item can still join the first row. Example: "ab", "cdef", "g" total
    // 7, so half is 3 by integer division. "ab" fits (2), "cdef" would reach 6 and goes second,
    // and "g" brings the first row to exactly 3. The result is [ab, g] and [cdef].
    val half = totalLength / 2

    val first = mutableListOf<String>()
    val second = mutableListOf<String>()

    var currentLength = 0
    // Each row keeps the input order of its items. An empty list yields two empty lists. A lone
    // non-empty item always lands in the second row, because its length is always greater than
    // half of itself.
    for (item in items) {
        if (currentLength + item.length <= half) {
            first.add(item)
            currentLength += item.length
        } else {
            second.add(item)
        }
    }

    return Pair(first, second)
}

/**
 * A tappable news row: a title with a vertical accent line, the source and an optional relative
 * time under it, and an optional thumbnail on the right.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NewsCard(
    title: String,
    imageUrl: String?,
    source: String,
    timeAgo: String?,
    link: String?
) {
    val ctx = LocalContext.current
    val lineColor = colorResource(2131100146)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                if (link != null) {
                    if (link.startsWith("dalnelin://")) {
                        NBRouter.launch(ctx, Uri.parse(link))
                    } else {
                        ctx.startActivity(NBWebActivity.createUrlIntent(link))
                    }
                }
            },
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column all the width left after the 86dp thumbnail and its 6dp
        // gap, or the full row when there is no thumbnail.
        Column(modifier = Modifier.weight(1f)) {
            // Title
            Box(
                modifier = Modifier
                    .drawBehind {
                        // drawBehind comes before padding in the chain, so it draws over the
                        // unpadded bounds. It draws a 2dp line at x = 0, running from 5dp below
                        // the top to 5dp above the bottom. The 12dp start padding then moves the
                        // title clear of that line.
                        val strokeWidth = 2.dp.toPx()
                        val inset = 5.dp.toPx()
                        drawLine(
                            color = lineColor,
                            start = Offset(0f, inset),
                            end = Offset(0f, size.height - inset),
                            strokeWidth = strokeWidth
                        )
                    }
                    .padding(start = 12.dp)
            ) {
                NBUIFontText(
                    content = title,
                    font = R.style.NBUI_Font_H4,
                    color = R.color.nbui_text_on_dark,
                    maxLines = 3,
                    ellipsize = TextUtils.TruncateAt.END,
                    maxLineHeight = 20.0f,
                )
            }

            Space(4.dp)

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This 12dp spacer lines the source up with the title text, which sits 12dp to the
                // right of the accent line.
                Space(12.dp)
                // The source name is kept between 20dp and 120dp wide. When it is longer than one
                // line, it is shortened in the middle.
                NBUIFontText(
                    content = source,
                    font = R.style.NBUI_Font_Small,
                    modifier = Modifier.widthIn(20.dp, 120.dp),
                    color = R.color.nbui_subscript_on_dark,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.MIDDLE,
                )
                // When timeAgo is null, the dot separator and its spacing are left out too.
                // Otherwise timeAgo passes through TimeFormatter.formatTime, and a null result is
                // shown as an empty string.
                if (timeAgo != null) {
                    Space(8.dp)
                    Point()
                    Space(8.dp)
                    NBUIFontText(
                        content = TimeFormatter.formatTime(ctx, timeAgo) ?: "",
                        font = R.style.NBUI_Font_Small,
                        color = R.color.nbui_subscript_on_dark,
                    )
                }
            }
        }
        // Image
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            // A null or empty imageUrl drops both this gap and the image.
            Space(6.dp)
            // The thumbnail is fixed at 86 by 60dp, cropped to fill and clipped to 8dp corners. A
            // placeholder drawable is shown while Glide loads it.
            GlideImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(86.dp)
                    .height(60.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
                loading = placeholder(2131231253)
            )
        }
    }
}

/**
 * Modifier order shapes the bubble. The 60dp start padding comes before background, so it sits
 * outside the bubble and pushes it in from the start edge. The 12dp padding after background is
 * the inner space between the bubble edge and the text.
 */
@Composable
fun UserMessage(message: ChatMessage, modifier: Modifier = Modifier) {
    val txt = message.content
    NBUIFontText(
        content = txt,
        font = R.style.NBUI_Font_Body2,
        modifier = modifier
            .padding(start = 60.dp)
            .background(colorResource(2131101063), RoundedCornerShape(16.dp))
            .padding(12.dp),
        color = R.color.nbui_text_on_dark,
        maxLineHeight = 20f
    )
}

/**
 * Renders one assistant message: its text, when there is any, followed by the UI for each tool
 * call in list order.
 */
@Composable
fun AiMessage(message: ChatMessage, isRendering: Boolean, modifier: Modifier = Modifier, showEmpty: Boolean = false) {
    val txt = message.content
    val toolCalls = message.functions
    Column(modifier = modifier) {
        // The thinking indicator and its 120dp spacer appear only while isRendering is true and
        // the message has neither text nor tool calls. As soon as either one arrives, the
        // indicator is replaced.
        if (txt.isEmpty() && toolCalls.isEmpty() && isRendering) {
            ThinkingIndicator()
            Space(120.dp)
        } else {
            if (txt.isNotEmpty()) {
                NBUIFontText(
                    content = txt,
                    font = R.style.NBUI_Font_Body2,
                    color = R.color.nbui_text_on_dark,
                    maxLineHeight = 20f,
                )
            }
        }
        // Only COMPOSE tool calls produce UI. REGULAR ones fall into an empty branch and draw
        // nothing.
        toolCalls.forEach { tool ->
            when (tool.type) {
                ToolKind.COMPOSE -> {
                    // Three names are handled by local composables. Every other name is passed,
                    // with its args and composeAction, to FunctionRegistry.renderComposable.
                    when (tool.name) {
                        "local_topic" -> {
                            TopicCard(tool.args) {
                                // The card's result goes back through the tool's composeAction,
                                // with an empty string as the second argument. When composeAction
                                // is null, the result is dropped.
                                tool.composeAction?.onResult(it, "")
                            }
                        }

                        "local_article" -> {
                            ArticleWithFollowUp(tool.args) {
                                tool.composeAction?.onResult(it, "")
                            }
                        }

                        "local_article_deep_dive" -> {
                            // This card gets no callback, so nothing is reported back through
                            // composeAction.
                            ArticleDeepDive(tool.args)
                        }

                        else -> {
                            FunctionRegistry.renderComposable(tool.name, tool.args, tool.composeAction)
                        }
                    }
                }

                ToolKind.REGULAR -> {
                }
            }
        }
    }
}

/**
 * A fixed welcome header: a drawable, two lines of text and some spacing, centred horizontally
 * with 80dp above and below.
 */
@Composable
fun OnBoard(onClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(2131232506), contentDescription = "")
        Space(20.dp)
        NBUIFontText(
            content = "Welcome to Nia",
            font = 2132083165,
            color = R.color.nbui_text_on_dark,
            maxLineHeight = 20.0f,
        )
        NBUIFontText(
            content = "your nation's first news agent.",
            font = 2132083165,
            color = R.color.nbui_text_on_dark,
            maxLineHeight = 20.0f,
        )
        Space(20.dp)
    }
}

/**
 * A welcome header whose text and avatar can be supplied. The default text contains a newline, so
 * it breaks into two centred lines.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OnBoardNia(
    text: String = "Welcome to Nia, \n your nation's first news agent.",
    avatarUrl: String? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-empty avatarUrl is loaded with Glide at 40dp wide, keeping its aspect ratio
        // through FillWidth. Otherwise the bundled drawable is shown.
        if (avatarUrl != null && avatarUrl.isNotEmpty()) {
            GlideImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier.width(40.dp),
                contentScale = ContentScale.FillWidth,
                loading = placeholder(2131231253)
            )
        } else {
            Image(painter = painterResource(2131232506), contentDescription = "")
        }
        Space(24.dp)
        NBUIFontText(
            content = text,
            font = 2132083165,
            color = R.color.nbui_text_on_dark,
            gravity = Gravity.CENTER,
            maxLineHeight = 26.0f,
        )
    }
}

/**
 * A 24dp image with a 10dp gap after it, for placing before message content.
 */
@Composable
fun NiaAvatar() {
    Image(
        painter = painterResource(R.drawable.chat_default_article_icon),
        contentDescription = "",
        modifier = Modifier
            .padding(end = 10.dp)
            .size(24.dp)
    )
}

/**
 * A prompt card that stays visible for five seconds and then animates out. A tap anywhere on the
 * card calls onClick.
 */
@Composable
fun NiaPrompt(
    prompt: String, title: String, onClick: () -> Unit
) {
    var visible by remember { mutableStateOf(true) }

    // Because the key is Unit, the timer runs once when the card enters composition, and visible
    // turns false after 5000 ms. Recomposition does not restart it. Once hidden, the card stays
    // hidden until the composable leaves and re-enters composition, which also resets visible
    // through remember.
    LaunchedEffect(Unit) {
        delay(5000)
        visible = false
    }

    AnimatedVisibility(visible = visible) {
        // The card is drawn over a blurred, tinted backdrop supplied by BlurWrapper.
        BlurWrapper(Color(0xFFDFEFFF)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(onClick)
                    .padding(12.dp)
            ) {
                NBUIFontText(
                    content = title,
                    font = R.style.NBUI_Font_H4,
                    color = R.color.nbui_text_on_dark
                )
                Space(4.dp)
                NBUIFontText(
                    content = prompt,
                    font = R.style.NBUI_Font_Body2,
                    color = R.color.nbui_text_on_dark
                )
            }
        }
    }
}

/**
 * A separator dot. The canvas is 2dp square, and the radius is half the smaller side, so the
 * circle has a 1dp radius and fills the canvas.
 */
@Composable
fun Point(modifier: Modifier = Modifier) {
    val color = colorResource(R.color.nbui_text_on_dark)
    Canvas(modifier = modifier.size(2.dp)) {
        drawCircle(color = color, radius = size.minDimension / 2)
    }
}

/**
 * Shows a reader's reaction: avatar, nickname and date on top, then up to five lines of content
 * and an optional article image.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ReactionCard(
    avatar: String,
    nickname: String,
    date: String,
    content: String,
    article: String?
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // RoundedCornerShape(100) means 100 percent corners, which turns the 32dp cropped
            // avatar into a circle.
            GlideImage(
                model = avatar,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(100)),
                contentScale = ContentScale.Crop,
                loading = placeholder(2131231253)
            )
            Space(8.dp)
            Column {
                NBUIFontText(
                    content = nickname,
                    font = 2132083169,
                    color = R.color.nbui_text_on_dark,
                    maxLineHeight = 20.0f
                )
                NBUIFontText(
                    content = date,
                    font = 2132083161,
                    color = R.color.nbui_subscript_on_dark,
                    maxLineHeight = 26.0f
                )
            }
        }

        Space(12.dp)

        // The 40dp start padding equals the 32dp avatar plus the 8dp gap, so the body text lines
        // up under the nickname.
        Column(modifier = Modifier.padding(start = 40.dp)) {
            NBUIFontText(
                content = content,
                font = 2132083158,
                color = R.color.nbui_text_on_dark,
                maxLines = 5,
                maxLineHeight = 21.0f
            )

            // A null article leaves out both the image and its spacer. When present, the image
            // fills the width at 192dp high, cropped, with 10dp corners.
            if (article != null) {
                Space(8.dp)
                GlideImage(
                    model = article,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(192.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(2131231253)
                )
            }
        }
    }
}

/**
 * Stacks sample instances of several components for a visual check. The dark mode prompt label
 * switches between "off" and "on" according to isDarkMode().
 */
@Composable
fun PreviewUis() {
    Column(modifier = Modifier.padding(12.dp)) {
        ReactionCard(
            "",
            "SampleReader",
            "2h",
            "The film will hit theaters and Imax nationwide on June 27",
            null
        )
        Space(12.dp)
        // No view model is passed here, so this panel calls getArticleFollowOptions on its own new
        // NiaViewModel with an empty docid.
        ArticleBottomFollowUp(onClick = { })
        Space(12.dp)
        SettingHintMessage(
            "People also ask", listOf(
                "📍 Update my city",
                "🌙 Turn Dark Mode ${if (isDarkMode()) "off" else "on"}",
                "💡 Choose which notifications I get",
                "🔔 Change how often I get notifications",
                "👀 Control the ads I see",
                "✍️ Send feedback",
                "🥳 Surprise me"
            ), onClick = { }
        )
        Space(12.dp)
        NiaPrompt("hello prompt", "title", onClick = { })
    }
}

/**
 * The background color follows enabled. The same flag is passed to IconButton, so taps are ignored
 * while the button is disabled.
 */
@Composable
fun IconSend(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    val backgroundColor = if (enabled) {
        colorResource(R.color.nbui_text_on_dark)
    } else {
        colorResource(2131101626)
    }
    // The 2dp top and end padding comes after background. It shifts only the icon, slightly down
    // and toward the start, inside the 44dp circle.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(44.dp)
            .background(backgroundColor, RoundedCornerShape(50))
            .padding(top = 2.dp, end = 2.dp),
        enabled = enabled
    ) {
        Icon(
            painter = painterResource(2131232002),
            contentDescription = "Send"
        )
    }
}

/**
 * A stop button: a 44dp circle with a 1dp ring and a 14dp rounded square in the middle. It has no
 * disabled state.
 */
@Composable
fun IconStop(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(44.dp)
            .background(colorResource(2131099763), RoundedCornerShape(50))
            .border(1.dp, colorResource(R.color.nbui_text_on_dark), RoundedCornerShape(50))
    ) {
        Box(
            modifier = Modifier
                .size(14.dp)
                .background(colorResource(R.color.nbui_text_on_dark), RoundedCornerShape(2.dp))
        )
    }
}

/**
 * Both width and height are set to size. In a Column this adds vertical space, and in a Row
 * horizontal space, with the other side set to the same value.
 */
@Composable
fun Space(size: Dp) {
    Spacer(modifier = Modifier.size(size))
}


/**
 * 列表，快速点击
 * */
@Composable
fun ArticleBottomFollowUp(
    viewModel: NiaViewModel = remember { NiaViewModel() },
    docid: String = "",
    onClick: (String) -> Unit
) {
    // The default argument keeps one NiaViewModel across recompositions when the caller does not
    // pass one. The state is then held only by that instance.
    val vs by viewModel.viewState.collectAsState()

    // Because the key is Unit, the options load once per entry into composition. A later change to
    // docid does not reload them.
    LaunchedEffect(Unit) {
        viewModel.getArticleFollowOptions("article", docid = docid)
    }

    Column {
        Space(8.dp)

        // The panel is framed by a 1dp divider above and below.
        Divider()
        // 输入框
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 24.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.chat_default_article_icon),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
                Space(8.dp)
                NBUIFontText(
                    content = "Asking anything about this article",
                    font = 2132083164,
                    color = R.color.nbui_text_on_dark
                )
            }

            Space(16.dp)

            // The whole input-looking box is one tap target. It calls onClick with an empty
            // string, while each option row passes its own text.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(colorResource(2131099763), RoundedCornerShape(8.dp))
                    .border(1.dp, colorResource(2131101108), RoundedCornerShape(8.dp))
                    .padding(12.dp)
                    .noRippleClickable { onClick("") },
                verticalAlignment = Alignment.CenterVertically
            ) {
                NBUIFontText(
                    content = "Ask, request, report anything...",
                    font = R.style.NBUI_Font_Body2,
                    modifier = Modifier.weight(1f),
                    color = 2131101626
                )
                Icon(
                    painter = painterResource(2131232002),
                    contentDescription = "Send",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.nbui_text_on_dark)
                )
            }

            // 动态建议
            val os = vs?.options
            // The "Or try ask:" section appears only once viewState holds a non-empty options
            // list. A null state, null options or an empty list all leave it out.
            if (os != null) {
                if (os.isNotEmpty()) {
                    Space(28.dp)
                    NBUIFontText(
                        content = "Or try ask:",
                        font = 2132083167,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = R.color.nbui_text_on_dark,
                    )
                    Space(12.dp)
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .background(colorResource(2131101025), RoundedCornerShape(8.dp))
                            .padding(horizontal = 10.dp, vertical = 12.dp)
                    ) {
                        // Each option row is one tap target that passes item.text to onClick. A
                        // 16dp spacer follows every row, the last one included.
                        os.forEach { item ->
                            Row(
                                modifier = Modifier.noRippleClickable { onClick(item.text) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(2131231749),
                                    contentDescription = "Arrow",
                                    modifier = Modifier.size(20.dp),
                                    tint = colorResource(R.color.nbui_text_on_dark)
                                )
                                Space(16.dp)
                                NBUIFontText(
                                    content = item.text,
                                    font = R.style.NBUI_Font_Body2,
                                    modifier = Modifier,
                                    color = R.color.nbui_text_on_dark
                                )
                            }
                            Space(16.dp)
                        }
                    }
                }
            }
        }

        Divider()
    }
}

/**
 * 简单消息，快捷点击
 * */
@Composable
fun ArticleBottomFollowUpBottom(
    viewModel: NiaViewModel = remember { NiaViewModel() },
    docid: String = "",
    onClick: (String) -> Unit
) {
    // Uses the same view model and one-time options request as ArticleBottomFollowUp. Only the
    // first option is shown, as a single tappable line.
    val vs by viewModel.viewState.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.getArticleFollowOptions("article", docid = docid)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(2131101061))
    ) {
        // fo[0] is read only after the isNotEmpty check, so an empty list is never indexed. With
        // no options, the column has no children and takes no height, even though it is full
        // width.
        val fo = vs?.options
        if (fo != null) {
            if (fo.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { onClick(fo[0].text) }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A long first option is cut to one line, with an ellipsis at the end.
                    NBUIFontText(
                        content = fo[0].text,
                        font = R.style.NBUI_Font_H4,
                        modifier = Modifier.weight(1f),
                        color = R.color.nbui_text_on_dark,
                        maxLines = 1,
                        ellipsize = TextUtils.TruncateAt.END,
                    )
                    Space(16.dp)
                    Icon(
                        painter = painterResource(2131231749),
                        contentDescription = "Arrow",
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.nbui_text_on_dark)
                    )
                }
            }
        }
    }
}

/**
 * Gives the bouncing balls a 100 by 20dp box. The balls are drawn around the left-middle point of
 * the area inside the 12dp start and top padding.
 */
@Composable
fun ThinkingIndicator() {
    Box(
        modifier = Modifier
            .size(100.dp, 20.dp)
            .padding(start = 12.dp, top = 12.dp)
    ) {
        BallPulseSyncIndicator()
    }
}

/**
 * content is drawn on top of a sibling box that takes the content's size through matchParentSize.
 * As a result, the 80dp blur and the tinted rounded background apply only to that backdrop, never
 * to the content itself.
 */
@Composable
fun BlurWrapper(
    color: Color, content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .blur(80.dp)
                .background(color, RoundedCornerShape(20.dp))
        )
        content()
    }
}

/**
 * Three balls rise and fall out of step. Each ball's offset is animated from 0 to 50 and back,
 * forever, taking animationDuration ms in each direction. These values are used directly as pixels
 * on the canvas, not dp.
 */
@Composable
fun BallPulseSyncIndicator(
    color: Color = colorResource(2131101632),
    delay: Long = 90L,
    ballRadius: Float = 5f,
    ballUnit: Float = 20f,
    animationDuration: Int = 350,
) {
    val ballCount = 3
    // Each ball bounces with a start delay that grows with its index
    val positions = (1..ballCount).map { index ->
        var animatedValue by remember { mutableFloatStateOf(0f) }
        LaunchedEffect(Unit) {
            delay(index * delay + delay)
            animate(
                initialValue = 0f,
                targetValue = 50f,
                animationSpec = infiniteRepeatable(tween(animationDuration), RepeatMode.Reverse)
            ) { value, _ ->
                animatedValue = value
            }
        }
        // Reading animatedValue here makes this composable recompose on every animation frame. The
        // resulting list holds the current offset of each ball.
        animatedValue
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart
    ) {
        Canvas(modifier = Modifier) {
            // The canvas has no size, so its origin is the left-middle point set by CenterStart.
            // Every ball position is an offset from that point.
            val center = Offset(0f, 0f)
            val step = ballUnit + ballRadius
            for (i in 0 until ballCount) {
                // With ballCount 3, ballCount / 2 is 1. Ball 0 goes to -step, ball 1 to 0 and ball
                // 2 to +step. step is ballUnit + ballRadius, which is 25 px with the defaults.
                val x = when {
                    i < ballCount / 2 -> -(center.x + step)
                    i == ballCount / 2 -> center.x
                    else -> center.x + step
                }
                // Subtracting moves a ball up, because canvas y grows downward. At the peak of the
                // animation a ball is 50 px above the midline. The radius is ballUnit / 2, which
                // is 10 px by default.
                val y = center.y - positions[i]
                drawCircle(color = color, radius = ballUnit / 2, center = Offset(x, y))
            }
        }
    }
}

/**
 * Turns the IME bottom inset into a Boolean: any inset above 0 px counts as the keyboard being
 * shown. The remembered state starts with the first reading. The LaunchedEffect restarts whenever
 * the reading changes and copies the new value in, so readers of the returned State recompose when
 * the keyboard shows or hides.
 */
@Composable
fun rememberKeyboardVisibilityState(): State<Boolean> {
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val state = remember { mutableStateOf(imeVisible) }
    LaunchedEffect(imeVisible) {
        state.value = imeVisible
    }
    return state
}

/**
 * Wraps imePadding in composed, so each place the modifier is used builds its own instance at
 * composition time. The resulting padding follows the IME inset.
 */
fun Modifier.positionAwareImePadding(): Modifier = composed {
    imePadding()
}

/**
 * A full-width 1dp line used above and below the follow-up panel.
 */
@Composable
private fun Divider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colorResource(2131101108))
    )
}
