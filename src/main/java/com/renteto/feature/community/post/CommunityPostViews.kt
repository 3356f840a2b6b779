/*
 * Compose pieces for a post-editing screen: a character-count ring, tiles for picked images and
 * for adding more, a small close button, a dimmed welcome sheet, a tip bubble with a triangular
 * tail, and a title bar with a post button. Nearly all of them are stateless: they draw from their
 * parameters and report taps through lambdas, so the caller owns all state. SelectedImageItem is
 * the exception, reading the selection from ImagePreviewViewModel and calling it directly.
 * CloseButton is reused by the image tile and the tip bubble, and TextTip layers the triangle
 * drawn by the private DrawScope helper under its bubble.
 */
package com.renteto.feature.community.post

import android.R.color.black
import android.view.Gravity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Icon as Material3Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.renteto.R
import com.renteto.data.video.ImageInfo
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.videocreator.image.preview.ImagePreviewViewModel
import com.renteto.feature.home.util.NBUIFontText
import kotlin.math.hypot

/**
 * Draws a grey track ring with a coloured progress arc over it, and shows a number inside only in
 * the Warning and LimitExceeded states; progress is a fraction, so 0.75 sweeps 270 degrees
 * clockwise from 12 o'clock round to 9 o'clock.
 */
@Composable
fun CharCountCircle(
    modifier: Modifier,
    state: BodyInputState,
    progress: Float,
    count: Int,
    normalColor: Color,
    warningColor: Color,
    limitColor: Color,
    backgroundColor: Color
) {
    // EarlyFull shares the normal colour, so it looks the same as Normal; only Warning and
    // LimitExceeded change the arc colour.
    val arcColor = when (state) {
        BodyInputState.Normal -> normalColor
        BodyInputState.EarlyFull -> normalColor
        BodyInputState.Warning -> warningColor
        BodyInputState.LimitExceeded -> limitColor
    }

    // The ring grows from 16 dp to 26 dp in exactly the two states that show a number, leaving
    // room for the text inside it.
    val size = if (state != BodyInputState.Warning && state != BodyInputState.LimitExceeded) 16.dp else 26.dp
    val strokeWidth = 2.dp

    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        Canvas(Modifier.fillMaxSize()) {
            // Full track ring, then the progress arc starting at 12 o'clock
            drawArc(
                color = backgroundColor,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            )
            drawArc(
                color = arcColor,
                startAngle = -90f,
                sweepAngle = progress * 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            )
        }
        // In LimitExceeded the label is a fixed "0" in the limit colour, whatever count holds; in
        // Warning it shows count in the warning colour.
        if (state == BodyInputState.Warning || state == BodyInputState.LimitExceeded) {
            Text(
                text = if (state == BodyInputState.LimitExceeded) "0" else count.toString(),
                color = if (state == BodyInputState.LimitExceeded) limitColor else warningColor,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * A picked image of the post: a tap opens the preview at its place in the selection, the corner
 * button takes it out.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SelectedImageItem(image: ImageInfo, size: Dp, selectedImageModel: ImagePreviewViewModel) {
    // The elvis fallback of 0 applies only when the selection list is null; an image missing from
    // a non-null list gets indexOf's -1 instead, and that index is passed on to both the tap
    // action and onRemoved.
    val index = selectedImageModel.selectedImages.value?.indexOf(image) ?: 0
    Box(modifier = Modifier.padding(start = 16.dp).size(size)) {
        GlideImage(
            model = image.path,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .noRippleClickable(ImageClickAction(selectedImageModel, image, index))
        )
        // A nested Box aligned TopEnd puts the close button over the image's top-right corner,
        // inside the tile's bounds.
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            CloseButton { selectedImageModel.onRemoved(image, index) }
        }
    }
}

/**
 * The tile after the picked images that opens the image picker.
 */
@Composable
fun AddImageItem(count: Int, size: Dp, onClick: () -> Unit) {
    // The tile gets padding on both sides, unlike SelectedImageItem, which pads only its start, so
    // the row ends with a 16 dp margin after this tile.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .size(size)
            .background(colorResource(R.color.char_count_track), RoundedCornerShape(8.dp))
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(text = "+", fontSize = 24.sp)
    }
}

/**
 * The outer 30 dp box is the tap area, while the visible 20 dp circle sits in its top-end corner;
 * RoundedCornerShape(50) means 50 percent corners, which makes a full circle.
 */
@Composable
fun CloseButton(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .size(30.dp)
            .noRippleClickable { onClose() },
        contentAlignment = Alignment.TopEnd
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(colorResource(2131101613), RoundedCornerShape(50)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(2131231828),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = colorResource(2131101616)
            )
        }
    }
}

@Composable
fun PostWelcomePage(onClose: () -> Unit) {
    // The full-screen column has a 50 percent black scrim, and its empty click handler takes taps
    // that land outside the other clickable areas so they do not reach whatever lies beneath the
    // page.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(black).copy(alpha = 0.5f), RectangleShape)
            .noRippleClickable { }
    ) {
        // Tapping the dimmed area above the sheet closes the page
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(Color.Transparent, RectangleShape)
                .noRippleClickable { onClose() }
        )
        // The Box stacks the sheet and the close-icon row, and the row is drawn last, so the icon
        // sits on top of the sheet's top edge.
        Box {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 29.dp, topEnd = 29.dp))
                    .background(colorResource(2131100278), RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(2131231224),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    NBUIFontText(
                        stringResource(2132017591),
                        2132083165,
                        Modifier.padding(top = 35.dp),
                        2131101614,
                        20f,
                        1
                    )
                    NBUIFontText(
                        stringResource(2132017590),
                        2132083159,
                        Modifier
                            .padding(top = 11.dp)
                            .padding(horizontal = 53.dp),
                        2131101617,
                        14f,
                        gravity = Gravity.CENTER
                    )
                    // The modifiers run in order: two paddings, then width and 48 dp height, then
                    // the click handler and the pill background, so both the tap area and the fill
                    // cover only the 48 dp button inside the padding.
                    Box(
                        modifier = Modifier
                            .padding(16.dp)
                            .padding(top = 16.dp)
                            .fillMaxWidth()
                            .height(48.dp)
                            .noRippleClickable { onClose() }
                            .background(colorResource(2131101026), RoundedCornerShape(35.dp))
                    ) {
                        NBUIFontText(
                            stringResource(2132017626),
                            2132083169,
                            Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 12.dp),
                            2131101630
                        )
                    }
                }
            }
            Row {
                Spacer(modifier = Modifier.weight(1f))
                // The 16 dp start, top and end padding inside a 44 by 38 dp box leaves 12 by 22 dp
                // for the icon.
                Material3Icon(
                    painter = painterResource(2131231829),
                    contentDescription = null,
                    modifier = Modifier
                        .width(44.dp)
                        .height(38.dp)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .noRippleClickable { onClose() },
                    tint = colorResource(2131101617)
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewCharCountCircle() {
    // Preview in the Warning state, so the larger 26 dp ring and the count label are visible.
    CharCountCircle(
        modifier = Modifier.padding(16.dp),
        state = BodyInputState.Warning,
        progress = 0.75f,
        count = 25,
        normalColor = Color.Yellow,
        warningColor = Color.Cyan,
        limitColor = Color.Green,
        backgroundColor = Color.LightGray
    )
}

@Composable
@Preview
fun PreviewPostWelcomePage() {
    PostWelcomePage(onClose = {})
}

@Composable
@Preview
fun PreviewTextTip() {
    TextTip(
        "We've started a post with your comment. Feel free to polish it up before sharing!",
        modifier = Modifier
            .padding(top = 30.dp)
            .padding(horizontal = 16.dp),
        onClose = {}
    )
}

@Composable
fun RoundedRightAngleTriangleLeftBottom(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF3F51B5),
    radius: Dp = 24.dp,
) {
    // The dp radius is turned into pixels here with the composition's density, because the
    // DrawScope helper works only in pixels.
    val radiusPx = with(LocalDensity.current) { radius.toPx() }
    Canvas(modifier) {
        drawRoundedRightAngleTriangleLeftBottom(color, radiusPx)
    }
}

/**
 * A speech bubble: the 20 dp triangle is at the top-left, and the bubble starts 12 dp lower, so
 * the bottom 8 dp of the triangle overlap the bubble's square top-start corner and read as a tail
 * pointing up. The empty click handler on the outer box keeps taps on the tip from reaching views
 * underneath.
 */
@Composable
fun TextTip(
    text: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    Box(modifier = modifier.noRippleClickable { }.wrapContentSize()) {
        RoundedRightAngleTriangleLeftBottom(
            modifier = Modifier
                .size(20.dp)
                .background(Color.Transparent, RectangleShape),
            color = colorResource(2131101650)
        )
        // The bubble rounds every corner except top-start, which the triangle's square bottom-left
        // corner covers.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 12.dp)
                .background(
                    colorResource(2131101650),
                    RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
                )
                .padding(8.dp)
        ) {
            Icon(
                painter = painterResource(2131231904),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .alignByBaseline(),
                tint = colorResource(2131099937)
            )
            Spacer(modifier = Modifier.width(5.dp))
            // The fill flag in weight(1f, true) makes the text take all the width left over, which
            // keeps the close button pinned to the end even for short tips.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f, true)
                    .padding(vertical = 6.dp)
                    .alignByBaseline(),
                color = colorResource(2131101630),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            CloseButton(onClose = onClose)
        }
    }
}

@Composable
fun TitleBar(
    showPost: Boolean,
    postEnabled: Boolean,
    onBackClick: () -> Unit,
    onClickPost: () -> Unit
) {
    // The back icon is 44 dp square and clickable before its 10 dp inner padding, so the whole 44
    // dp square takes taps while the glyph draws at 24 dp.
    Box(modifier = Modifier.fillMaxWidth().height(44.dp)) {
        Icon(
            painter = painterResource(2131231374),
            contentDescription = "back",
            modifier = Modifier
                .padding(start = 6.dp)
                .size(44.dp)
                .noRippleClickable { onBackClick() }
                .padding(10.dp)
                .align(Alignment.CenterStart),
            tint = colorResource(2131101614)
        )
        NBUIFontText(stringResource(2132018871), 2132083167, Modifier.align(Alignment.Center))
        // The post button shows only when showPost is true; postEnabled just picks between two
        // background colours, and onClickPost is called whether or not it is true.
        if (showPost) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .noRippleClickable { onClickPost() }
                    .height(32.dp)
                    .background(
                        colorResource(if (postEnabled) 2131101026 else 2131101145),
                        RoundedCornerShape(8.dp)
                    )
            ) {
                NBUIFontText(
                    stringResource(2132017626),
                    2132083169,
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 12.dp),
                    2131101630
                )
            }
        }
    }
}

/**
 * Builds a right triangle that fills the draw area, then draws it as one filled path.
 */
private fun DrawScope.drawRoundedRightAngleTriangleLeftBottom(color: Color, requestedRadius: Float) {
    val w = size.width
    val h = size.height
    // A zero or negative size returns before any drawing, which also keeps the division by the
    // hypotenuse below from dividing by zero.
    if (w <= 0f || h <= 0f) return

    val hypotenuse = hypot(w, h)
    // The radius is capped so the rounding cut from each edge never passes the edge's midpoint;
    // for a 20 by 20 px area and a requested 24 px, r becomes min(24, 10, 14.14) = 10.
    val r = requestedRadius.coerceAtMost(minOf(minOf(w, h) / 2f, hypotenuse / 2f))

    // Right angle sits at the bottom-left corner; the other two corners get rounded
    val bottomLeft = Offset(0f, h)
    val bottomRight = Offset(w, h)
    val topLeft = Offset(0f, 0f)

    // Unit direction of the hypotenuse, from bottom-right towards top-left
    val dirX = (topLeft.x - bottomRight.x) / hypotenuse
    val dirY = (topLeft.y - bottomRight.y) / hypotenuse

    // These four points are where each rounded corner meets the straight edges, r back from the
    // corner along each adjacent edge.
    val bottomEdgeEnd = Offset(w - r, h)
    // Continuing the 20 by 20 example with r = 10: hypotenuseStart is about (12.93, 12.93),
    // hypotenuseEnd about (7.07, 7.07), bottomEdgeEnd (10, 20) and leftEdgeStart (0, 10).
    val hypotenuseStart = Offset(bottomRight.x + dirX * r, bottomRight.y + dirY * r)
    val hypotenuseEnd = Offset(topLeft.x - dirX * r, topLeft.y - dirY * r)
    val leftEdgeStart = Offset(0f, r)

    // The outline is traced counter-clockwise on screen: along the bottom edge, round the
    // bottom-right corner with the corner itself as the quadratic control point, up the
    // hypotenuse, round the top-left corner the same way, then straight down the left edge to the
    // square corner.
    val path = Path().apply {
        moveTo(bottomLeft.x, bottomLeft.y)
        lineTo(bottomEdgeEnd.x, bottomEdgeEnd.y)
        quadraticTo(bottomRight.x, bottomRight.y, hypotenuseStart.x, hypotenuseStart.y)
        lineTo(hypotenuseEnd.x, hypotenuseEnd.y)
        quadraticTo(topLeft.x, topLeft.y, leftEdgeStart.x, leftEdgeStart.y)
        lineTo(bottomLeft.x, bottomLeft.y)
        close()
    }

    drawPath(path, color)
}
