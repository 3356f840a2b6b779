/*
 * Compose version: shows content clipped to maxLines with an end ellipsis, and an Expand label
 * below it when the text overflows; expanding removes the line limit. Two remembered flags drive
 * it: isExpanded chooses the limit and hides the label, and isLongText holds the overflow flag
 * that NBUIFontText reports after layout. Nothing here collapses the text again. The
 * movement-method listener only sets isExpanded to true, and the label, though it toggles, is
 * shown only while collapsed.
 */
package com.renteto.feature.widgets.textview

import com.renteto.R
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.home.util.NBUIFontText
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    content: CharSequence,
    ofChineseSize: Float = 16f,
    style: Int,
    maxLines: Int = 3,
    scale: Float = 1f,
    color: Int? = null,
) {
    val isExpanded = remember { mutableStateOf(false) }
    val isLongText = remember { mutableStateOf(false) }
    // Created anew on each recomposition, each time with a listener that sets isExpanded to true.
    val expandableLinkMovementMethod = ExpandableLinkMovementMethod()
    expandableLinkMovementMethod.setListener { isExpanded.value = true }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Font size is ofChineseSize times scale, e.g. 16 × 1.25 = 20; color falls back to an
        // R.color resource id.
        NBUIFontText(
            content = content,
            modifier = Modifier.fillMaxWidth(),
            color = color ?: R.color.dalneLinGrey700,
            font = style,
            maxLines = if (isExpanded.value) Int.MAX_VALUE else maxLines,
            ellipsize = TextUtils.TruncateAt.END,
            fontSize = ofChineseSize * scale,
            movementMethod = expandableLinkMovementMethod,
            onTextLayout = { isDoesOverflow ->
                isLongText.value = isDoesOverflow
            }
        )

        // The label needs both a collapsed state and an overflow reported by the last layout.
        if (!isExpanded.value && isLongText.value) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = LocalContext.current.getString(R.string.expand),
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.compose_black_03),
                        shape = RectangleShape
                    )
                    .noRippleClickable {
                        // The label exists only while collapsed, so this toggle always expands.
                        isExpanded.value = !isExpanded.value
                    },
                lineHeight = (ofChineseSize * scale).sp,
                style = TextStyle(
                    color = colorResource(id = R.color.compose_white_90),
                    fontWeight = FontWeight.Light
                )
            )
        }
    }
}
