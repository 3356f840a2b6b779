/*
 * Compose helpers for home screens: a NavController extension for single-top navigation, and
 * NBUIFontText, which hosts an NBUIFontTextView through AndroidView. NBUIFontText creates either
 * the gradient or the plain view once, reapplies every style argument in update, reports through
 * onTextLayout whether isTextLikelyEllipsized judges the text cut, and restores a few defaults in
 * onReset when the view is reused. isTextLikelyEllipsized makes that guess by building a
 * StaticLayout from the view's paint and width.
 */
@file:JvmName("SearchUtilKt")

package com.renteto.feature.home.util

import android.content.Context
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.MovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.nia.ui.components.NBotGradientTextView
import com.renteto.R
import compat.LineHeightCompat
import display.toPx
import io.noties.markwon.Markwon
import androidx.appcompat.R.styleable as AppCompatStyleable
import app.common.ui.UgcCardFormatter

/**
 * Navigates to [route] as a single top launch, popping up to the graph's start destination.
 * The [builder] argument is not applied.
 */
fun NavController.navigateSingleTask(
    route: String,
    builder: NavOptionsBuilder.() -> Unit = {}
) {
    this.navigate(route) {
        launchSingleTop = true
        // popUpTo is not inclusive, so the start destination stays on the back stack while
        // everything above it is cleared, and launchSingleTop stops a second copy of route
        // stacking on top.
        popUpTo(graph.startDestinationId)
    }
}

@Composable
fun NBUIFontText(
    content: CharSequence,
    @StyleRes font: Int? = null,
    modifier: Modifier = Modifier,
    color: Int = R.color.dalneLinGrey700,
    fontSize: Float? = null,
    maxLines: Int = Int.MAX_VALUE,
    ellipsize: TextUtils.TruncateAt? = null,
    gravity: Int = Gravity.START or Gravity.TOP,
    letterSpacing: Float = 0f,
    lineSpacing: Float? = null,
    maxLineHeight: Float? = null,
    softWrap: Boolean = false,
    movementMethod: MovementMethod? = null,
    contentDescription: String? = null,
    gradientTextRender: Boolean = false,
    onTextLayout: ((Boolean) -> Unit)? = null,
    onClick: ((NBUIFontTextView) -> Unit)? = null,
) {
    // Remembered with gradientTextRender as key, so the factory lambda is rebuilt only when that
    // flag changes.
    val factory: (Context) -> NBUIFontTextView = remember(gradientTextRender) {
        {
            createFontTextView(it, gradientTextRender)
        }
    }
    AndroidView(
        modifier = modifier,
        factory = factory,
        update = {
            if (softWrap) {
                (UgcCardFormatter.sharedLazy.value as Markwon).setMarkdown(it, content.toString())
            } else {
                // Plain mode assigns the CharSequence itself and keeps any spans, whereas Markdown
                // mode renders its toString() through the shared Markwon instance.
                it.text = content
            }
            font?.let { styleRes ->
                it.setTextAppearance(styleRes)
                // Reads the style's TextAppearance attributes to fetch a font name that is then
                // passed to setFont; the array is recycled once that value is read.
                val typedArray = it.context.obtainStyledAttributes(styleRes, AppCompatStyleable.TextAppearance)
                // Index 3 is read from the AppCompatStyleable.TextAppearance array; a null result
                // leaves the current font.
                val typeface = typedArray.getString(3)
                if (typeface != null) {
                    it.setFont(typeface)
                }
                typedArray.recycle()
            }
            it.setTextColor(it.context.getColor(color))
            it.maxLines = maxLines
            if (fontSize != null) {
                // TextView.setTextSize(float) treats the value as sp.
                it.textSize = fontSize
            }
            maxLineHeight?.let { lineHeight ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    LineHeightCompat.setLineHeight(it, lineHeight)
                } else {
                    // Before API 34 the float is truncated first, so 18.6 becomes 18 before toPx
                    // converts it.
                    it.setLineHeight(lineHeight.toInt().toPx)
                }
            }
            if (lineSpacing != null) it.setLineSpacing(it.lineSpacingExtra, lineSpacing)
            if (ellipsize != null) it.ellipsize = ellipsize
            it.letterSpacing = letterSpacing
            it.gravity = gravity
            if (movementMethod != null) it.movementMethod = movementMethod
            it.contentDescription = contentDescription
            onTextLayout?.invoke(
                isTextLikelyEllipsized(
                    content.toString(),
                    it,
                    maxLines
                )
            )
            onClick?.invoke(it)
        },
        onReset = remember {
            { view: NBUIFontTextView ->
                applyDefaultTextStyle(view)
            }
        }
    )
}

/**
 * Restores only color, max lines, ellipsize and gravity to NBUIFontText's defaults, leaving other
 * properties for the next update call to overwrite.
 */
private fun applyDefaultTextStyle(view: NBUIFontTextView) {
    with(view) {
        setTextColor(view.context.getColor(R.color.dalneLinGrey700))
        maxLines = Int.MAX_VALUE
        ellipsize = null
        gravity = Gravity.START or Gravity.TOP
    }
}

private fun createFontTextView(
    context: Context,
    gradientTextRender: Boolean
): NBUIFontTextView {
    return when {
        gradientTextRender -> NBotGradientTextView(context)
        else -> NBUIFontTextView(context)
    }
}

fun isTextLikelyEllipsized(
    text: String,
    textView: TextView,
    maxLines: Int
): Boolean {
    val paint: TextPaint = textView.paint
    // Width left for text: e.g. a 300 px view with 16 px padding on each side gives 268.
    val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight

    // Uses the view's paint, line cap and end ellipsizing to approximate how the view breaks the
    // text.
    val textLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
        .setMaxLines(maxLines)
        .setEllipsize(TextUtils.TruncateAt.END)
        .build()

    if (textLayout.lineCount <= maxLines) {
        for (i in 0 until textLayout.lineCount) {
            // A nonzero ellipsis count means characters on that line were replaced by the
            // ellipsis.
            if (textLayout.getEllipsisCount(i) > 0) {
                return true // 有截断省略号
            }
        }
        return false
    }

    // more lines than allowed
    return true
}
