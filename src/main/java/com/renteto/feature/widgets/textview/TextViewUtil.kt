package com.renteto.feature.widgets.textview

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan

object TextViewUtil {

    private val LINK = Regex("\\[([^\\]]+)]\\(([^)\\s]+)\\)")
    private val HASHTAG = Regex("(?<![\\w#])#\\w+")
    private val HIGHLIGHT = Color.parseColor("#1A73E8")

    /**
     * The text as shown: each markdown link "[text](url)" becomes its text, linked to the url,
     * and each #hashtag is highlighted.
     */
    @JvmStatic
    fun highlightHashTagAndHyperlink(context: Context, text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var last = 0
        for (match in LINK.findAll(text)) {
            builder.append(text, last, match.range.first)
            val start = builder.length
            builder.append(match.groupValues[1])
            builder.setSpan(URLSpan(match.groupValues[2]), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(HIGHLIGHT), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = match.range.last + 1
        }
        builder.append(text, last, text.length)
        for (match in HASHTAG.findAll(builder)) {
            builder.setSpan(
                ForegroundColorSpan(HIGHLIGHT), match.range.first, match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }
}
