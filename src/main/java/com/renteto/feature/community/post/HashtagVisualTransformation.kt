package com.renteto.feature.community.post

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Draws each #hashtag of the post body in [color]; the text itself is unchanged.
 */
class HashtagVisualTransformation(private val color: Color) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val builder = AnnotatedString.Builder(text)
        HASHTAG.findAll(text.text).forEach {
            builder.addStyle(SpanStyle(color = color), it.range.first, it.range.last + 1)
        }
        return TransformedText(builder.toAnnotatedString(), OffsetMapping.Identity)
    }

    private companion object {
        val HASHTAG = Regex("#\\w+")
    }
}
