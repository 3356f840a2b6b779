/*
 * Renders an article body as an optional semibold title above optional body text, and skips each
 * part when it is empty. The title uses Compose Text, while the body goes through NBUIFontText
 * with LinkMovementMethod, the Android handler that makes clickable spans respond to taps. Both
 * parts fill the column's width.
 */
package com.renteto.feature.community.item.basicItem


import com.renteto.R
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.renteto.feature.home.util.NBUIFontText

/**
 * Content is typed as CharSequence, so spanned text is passed on to NBUIFontText as it is instead
 * of being turned into a String first.
 */
@Composable
fun TextContentView(
    title: String,
    content: CharSequence,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
    ) {
        // TextUtils.isEmpty is true for null or zero-length text, so a title made only of spaces
        // still renders, along with its spacer.
        if (!TextUtils.isEmpty(title)) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(1f),
                style = TextStyle(
                    color = colorResource(id = R.color.content_primary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 1.3.em
                )
            )

            // The spacer sits inside the title branch, so the 12dp gap exists only when a title is
            // shown and a body with no title starts at the top.
            Spacer(modifier = Modifier.height(12.dp))

        }

        // An empty body produces nothing, so a post with only a title ends right after the spacer.
        if (!TextUtils.isEmpty(content)) {

            NBUIFontText(
                content = content,
                modifier = Modifier.fillMaxWidth(1f),
                color = R.color.content_primary,
                fontSize = 18f,
                lineSpacing = 1.3f,
                movementMethod = LinkMovementMethod.getInstance()
            )
        }

    }

}


@Preview
@Composable
fun previewTextContentView() {
    val content = ("In a significant move, Mountain View approved a 70-unit condo project on Fayette Drive, " +
            "its first udfdfdfdff" +
            "nder the thbuild")
    val title = "Mountain View Greenlights Seven-Story Condo Project Under Builder’s Remedy"
    TextContentView(title = title, content = content)


}
